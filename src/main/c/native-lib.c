/* The app's native library 'native-lib': SplashActivity.stringFromJNI(). */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_vn_net_zalnenor_base_activity_SplashActivity_stringFromJNI(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, "Hello from C");
}

#!/usr/bin/env bash
# Builds what Maven alone can't, for an Android app that runs on Robolectric:
#  - the AARs' classes (main ones into target/classes, the tests' into target/test-classes),
#  - R and the binary resource package (Debian's aapt), with an R for each AAR that has resources,
#  - the app's native library native-lib (gcc, for the JVM that runs the build).
# Called by Maven (generate-sources) with the JVM's home as its argument.
set -euo pipefail
cd "$(dirname "$0")/.."
java_home=${1:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
t=target
framework=/usr/share/android-framework-res/framework-res.apk
test_aars=" monitor tracing espresso-idling-resource "

mkdir -p $t/classes $t/test-classes $t/generated-sources/r $t/native
res_args=()
packages=()
for aar in $t/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aars/$name
    rm -rf "$dir" && python3 -m zipfile -e "$aar" "$dir"
    if [[ $test_aars == *" $name "* ]]; then out=$t/test-classes; else out=$t/classes; fi
    [ -f "$dir/classes.jar" ] && python3 -m zipfile -e "$dir/classes.jar" "$out"
    if [[ $test_aars != *" $name "* ]] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        # aapt v1 knows ids only as <item type="id">
        sed -i 's/<id name=\("[^"]*"\)\/>/<item type="id" name=\1\/>/' "$dir"/res/values/*.xml
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I $framework -J $t/generated-sources/r -F $t/resources.ap_ \
    --custom-package vn.net.zalnenor.base ${extra:+--extra-packages "$extra"}

gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
    src/main/c/native-lib.c -o $t/native/libnative-lib.so

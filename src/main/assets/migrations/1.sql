CREATE TABLE Exercises(Id INTEGER PRIMARY KEY,name TEXT,full_name TEXT,image_name TEXT,count_images INTEGER,video_id TEXT);
CREATE TABLE DayLevel(Id INTEGER PRIMARY KEY,level INTEGER,day_no INTEGER,status INTEGER);
CREATE TABLE Days(Id INTEGER PRIMARY KEY,level INTEGER,day_no INTEGER,ex_id INTEGER,count_ex INTEGER,status INTEGER);
CREATE TABLE StartDays(Id INTEGER PRIMARY KEY,level INTEGER,year INTEGER,month INTEGER,day INTEGER);
CREATE TABLE Events(Id INTEGER PRIMARY KEY,ehour INTEGER,eminute INTEGER,enable INTEGER,edays TEXT);
CREATE TABLE Foods(Id INTEGER PRIMARY KEY,type INTEGER,name TEXT,description TEXT,serves TEXT,prep_time TEXT,cook_time TEXT,total_time TEXT,ingredients TEXT,instructions TEXT);
CREATE TABLE Quotes(Id INTEGER PRIMARY KEY,content TEXT,tags TEXT);
CREATE TABLE DailyData(Id INTEGER PRIMARY KEY,key_date TEXT,date TEXT,day_of_week TEXT,weight REAL,fat REAL);
INSERT INTO Exercises VALUES
(1,'squats','Basic Squat','basic squat',3,''),
(2,'sumo squats','Sumo Squat','sumo squat',2,''),
(3,'jump squats','Jump Squat','jump squat',4,''),
(4,'pulse squats','Pulse Squat','pulse squat',2,''),
(5,'split squats','Split Squat','split squat',3,''),
(6,'curtsy squats','Curtsy Squat','curtsy squat',3,''),
(7,'side squats','Side Step Squat','side squat',2,''),
(8,'calf raise squats','Squat with Calf Raise','calf raise squat',2,''),
(9,'prisoner squats','Prisoner Squat','prisoner squat',2,''),
(10,'secs wall sit','Wall Sit','wall sit',2,''),
(11,'secs squat hold','Squat Hold','squat hold',3,''),
(12,'secs sumo hold','Sumo Squat Hold','sumo hold',2,'');
CREATE TABLE n(i INTEGER);
INSERT INTO n VALUES(1),(2),(3),(4),(5),(6),(7),(8),(9),(10),(11),(12),(13),(14),(15),(16),(17),(18),(19),(20),(21),(22),(23),(24),(25),(26),(27),(28),(29),(30);
INSERT INTO DayLevel(level,day_no,status) SELECT l.i,d.i,0 FROM n l,n d WHERE l.i<=6 ORDER BY l.i,d.i;
INSERT INTO StartDays(level,year,month,day) SELECT i,0,0,0 FROM n WHERE i<=6;
INSERT INTO Days(level,day_no,ex_id,count_ex,status)
SELECT l.i,d.i,
CASE WHEN d.i%4=0 THEN 1 WHEN s.i=3+(l.i>2) THEN 10+d.i%3 ELSE (d.i+3*s.i-4)%9+1 END,
CASE WHEN d.i%4=0 THEN 0 WHEN s.i=3+(l.i>2) THEN 15+5*l.i+d.i*l.i ELSE 5+5*l.i+d.i*(l.i+1)/2-3*(s.i-1) END,0
FROM n l,n d,n s WHERE l.i<=6 AND s.i<=CASE WHEN d.i%4=0 THEN 1 ELSE 3+(l.i>2) END ORDER BY l.i,d.i,s.i;
DROP TABLE n;
INSERT INTO Foods VALUES
(1,1,'Oat and Berry Bowl','Warm oats topped with fresh berries and a spoon of nut butter for a steady start.','1','5 min','5 min','10 min','1/2 cup rolled oats;;;1 cup milk or water;;;1 handful mixed berries;;;1 tbsp peanut butter','Simmer the oats in the milk for 5 minutes, stirring.;;;Pour into a bowl.;;;Top with the berries and the peanut butter.'),
(2,1,'Spinach Egg Scramble','Soft scrambled eggs with spinach on wholegrain toast.','1','5 min','5 min','10 min','2 eggs;;;1 handful spinach;;;1 slice wholegrain bread;;;Salt and pepper','Toast the bread.;;;Wilt the spinach in a non-stick pan.;;;Add the beaten eggs and stir gently until just set.;;;Season and serve on the toast.'),
(3,2,'Baked Salmon with Greens','Oven baked salmon with lemon, served with green beans.','2','10 min','15 min','25 min','2 salmon fillets;;;1 lemon;;;200 g green beans;;;1 tsp olive oil','Heat the oven to 200 C.;;;Lay the salmon on a tray, add lemon slices and the oil.;;;Bake for 15 minutes.;;;Steam the beans for 5 minutes and serve together.'),
(4,2,'Chicken Vegetable Stir-Fry','A quick pan of lean chicken and crunchy vegetables.','2','10 min','10 min','20 min','250 g chicken breast, sliced;;;1 bell pepper;;;1 cup broccoli florets;;;1 tbsp soy sauce','Brown the chicken in a hot pan.;;;Add the vegetables and stir-fry for 4 minutes.;;;Stir in the soy sauce and serve.'),
(5,3,'Chickpea Salad Wrap','A filling wrap of mashed chickpeas, cucumber and herbs.','1','10 min','0 min','10 min','1/2 can chickpeas;;;1/4 cucumber, diced;;;1 tbsp plain yogurt;;;1 wholegrain wrap','Mash the chickpeas with the yogurt.;;;Stir in the cucumber.;;;Spread on the wrap and roll it up.'),
(6,3,'Turkey Quinoa Bowl','Quinoa with lean turkey, tomatoes and avocado.','2','10 min','15 min','25 min','1 cup quinoa;;;200 g turkey mince;;;1 cup cherry tomatoes;;;1 avocado','Cook the quinoa in two cups of water for 15 minutes.;;;Brown the turkey in a pan.;;;Share the quinoa into bowls and top with turkey, tomatoes and sliced avocado.'),
(7,4,'Yogurt Fruit Parfait','Layers of yogurt, fruit and crunchy oats.','1','5 min','0 min','5 min','1 cup Greek yogurt;;;1/2 cup chopped fruit;;;2 tbsp toasted oats;;;1 tsp honey','Layer yogurt, fruit and oats in a glass.;;;Repeat the layers.;;;Finish with the honey.'),
(8,4,'Banana Oat Cookies','Two-ingredient soft cookies with no added sugar.','4','5 min','15 min','20 min','2 ripe bananas;;;1 cup rolled oats;;;1 handful raisins','Heat the oven to 180 C.;;;Mash the bananas and mix in the oats and raisins.;;;Spoon onto a lined tray and bake for 15 minutes.');
INSERT INTO Quotes(content,tags) VALUES
('Strong legs are built one squat at a time.','strength'),
('You do not have to be fast. You only have to keep going.','motivation'),
('Thirty days from now you will be glad you started today.','challenge'),
('Rest is part of the plan, not a break from it.','recovery'),
('Every rep you finish is a promise kept to yourself.','motivation'),
('Small daily effort beats a rare big one.','habit'),
('Sit low, stand tall, breathe out.','technique'),
('The hardest squat is the first one of the day.','motivation'),
('Progress you can feel is worth more than progress you can see.','mindset'),
('Show up, do the work, check the day off.','challenge');

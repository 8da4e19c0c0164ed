-- The bundled database, src/main/assets/korean_data_new.db, is made from this file:
--   rm -f src/main/assets/korean_data_new.db
--   sqlite3 src/main/assets/korean_data_new.db < src/main/sql/korean_data_new.sql
-- DatabaseManager reads these tables and columns; category _id 0 is the alphabet.

CREATE TABLE category (_id INTEGER PRIMARY KEY, english TEXT, vietnamese TEXT, chinese TEXT, thumb TEXT);
INSERT INTO category VALUES (0, 'Alphabet', 'Bảng chữ cái', '字母', 'thumb_alphabet');
INSERT INTO category VALUES (1, 'Greetings', 'Chào hỏi', '问候', 'thumb_greeting');
INSERT INTO category VALUES (2, 'Numbers', 'Số đếm', '数字', 'thumb_number');

CREATE TABLE vocabulary (_id INTEGER PRIMARY KEY, cate_id INTEGER, english TEXT, pinyin TEXT, korean TEXT,
    bookmark INTEGER DEFAULT 0, voice TEXT, vietnamese TEXT, chinese TEXT, favourite INTEGER DEFAULT 0);
INSERT INTO vocabulary VALUES (1, 1, 'Hello', 'annyeonghaseyo', '안녕하세요', 0, 'hello', 'Xin chào', '你好', 0);
INSERT INTO vocabulary VALUES (2, 1, 'Thank you', 'gamsahamnida', '감사합니다', 0, 'thank_you', 'Cảm ơn', '谢谢', 0);
INSERT INTO vocabulary VALUES (3, 1, 'Goodbye', 'annyeonghi gaseyo', '안녕히 가세요', 0, 'goodbye', 'Tạm biệt', '再见', 0);
INSERT INTO vocabulary VALUES (4, 2, 'One', 'hana', '하나', 0, 'one', 'Một', '一', 0);
INSERT INTO vocabulary VALUES (5, 2, 'Two', 'dul', '둘', 0, 'two', 'Hai', '二', 0);
INSERT INTO vocabulary VALUES (6, 2, 'Three', 'set', '셋', 0, 'three', 'Ba', '三', 0);

CREATE TABLE alphabet (id INTEGER PRIMARY KEY, title TEXT);
INSERT INTO alphabet VALUES (1, 'giyeok');
INSERT INTO alphabet VALUES (2, 'nieun');
INSERT INTO alphabet VALUES (3, 'digeut');
INSERT INTO alphabet VALUES (4, 'rieul');
INSERT INTO alphabet VALUES (5, 'mieum');

CREATE TABLE GramInfor (ID INTEGER PRIMARY KEY, Label TEXT, Infor TEXT, Type TEXT, Label_En TEXT);
INSERT INTO GramInfor VALUES (1, '-고 싶다', '<b>V + 고 싶다</b>
저는 한국에 가고 싶어요.
I want to go to Korea.', 'Verb ending', 'Want to');
INSERT INTO GramInfor VALUES (2, '-(으)ㄹ 수 있다', '<b>V + (으)ㄹ 수 있다</b>
저는 한국어를 할 수 있어요.
I can speak Korean.', 'Verb ending', 'Can, be able to');
INSERT INTO GramInfor VALUES (3, '-지만', '<b>A/V + 지만</b>
한국어는 어렵지만 재미있어요.
Korean is hard but fun.', 'Connective', 'But, although');

CREATE TABLE confusegrammar (id INTEGER PRIMARY KEY, title TEXT, content TEXT, description TEXT);
INSERT INTO confusegrammar VALUES (1, '이/가 vs 은/는', '<b>이/가</b> marks the subject: 누가 왔어요? 민수가 왔어요.
<b>은/는</b> marks the topic: 저는 학생이에요.', '<i>Subject</i> or <i>topic</i>: Chủ ngữ hay chủ đề, 主语还是话题');
INSERT INTO confusegrammar VALUES (2, '-아서/어서 vs -니까', '<b>-아서/어서</b> gives a reason, never before an order: 배가 고파서 밥을 먹어요.
<b>-니까</b> gives a reason and may come before an order: 추우니까 문을 닫으세요.', '<i>Because</i>: Vì, 因为');

CREATE TABLE score_test (id INTEGER PRIMARY KEY, name TEXT, score INTEGER DEFAULT 0);
INSERT INTO score_test VALUES (1, 'Test 1: Korean to English', 0);
INSERT INTO score_test VALUES (2, 'Test 2: English to Korean', 0);

-- Twenty questions a test: ids 1 to 20 are test 1, 21 to 40 test 2. final_answer and seleted are
-- answer numbers from 1 to 4; seleted is 0 until the question is answered.
CREATE TABLE topik_test (id INTEGER PRIMARY KEY, question TEXT, answer1 TEXT, answer2 TEXT, answer3 TEXT,
    answer4 TEXT, final_answer INTEGER, seleted INTEGER DEFAULT 0);
INSERT INTO topik_test VALUES (1, '''안녕하세요'' means:', 'Hello', 'Thank you', 'Goodbye', 'Sorry', 1, 0);
INSERT INTO topik_test VALUES (2, '''감사합니다'' means:', 'Goodbye', 'Thank you', 'Sorry', 'Yes', 2, 0);
INSERT INTO topik_test VALUES (3, '''안녕히 가세요'' means:', 'Sorry', 'Yes', 'Goodbye', 'No', 3, 0);
INSERT INTO topik_test VALUES (4, '''죄송합니다'' means:', 'Yes', 'No', 'One', 'Sorry', 4, 0);
INSERT INTO topik_test VALUES (5, '''네'' means:', 'Yes', 'No', 'One', 'Two', 1, 0);
INSERT INTO topik_test VALUES (6, '''아니요'' means:', 'One', 'No', 'Two', 'Three', 2, 0);
INSERT INTO topik_test VALUES (7, '''하나'' means:', 'Two', 'Three', 'One', 'Four', 3, 0);
INSERT INTO topik_test VALUES (8, '''둘'' means:', 'Three', 'Four', 'Water', 'Two', 4, 0);
INSERT INTO topik_test VALUES (9, '''셋'' means:', 'Three', 'Four', 'Water', 'Rice', 1, 0);
INSERT INTO topik_test VALUES (10, '''넷'' means:', 'Water', 'Four', 'Rice', 'School', 2, 0);
INSERT INTO topik_test VALUES (11, '''물'' means:', 'Rice', 'School', 'Water', 'Friend', 3, 0);
INSERT INTO topik_test VALUES (12, '''밥'' means:', 'School', 'Friend', 'Family', 'Rice', 4, 0);
INSERT INTO topik_test VALUES (13, '''학교'' means:', 'School', 'Friend', 'Family', 'Love', 1, 0);
INSERT INTO topik_test VALUES (14, '''친구'' means:', 'Family', 'Friend', 'Love', 'Book', 2, 0);
INSERT INTO topik_test VALUES (15, '''가족'' means:', 'Love', 'Book', 'Family', 'House', 3, 0);
INSERT INTO topik_test VALUES (16, '''사랑'' means:', 'Book', 'House', 'Apple', 'Love', 4, 0);
INSERT INTO topik_test VALUES (17, '''책'' means:', 'Book', 'House', 'Apple', 'Today', 1, 0);
INSERT INTO topik_test VALUES (18, '''집'' means:', 'Apple', 'House', 'Today', 'Hello', 2, 0);
INSERT INTO topik_test VALUES (19, '''사과'' means:', 'Today', 'Hello', 'Apple', 'Thank you', 3, 0);
INSERT INTO topik_test VALUES (20, '''오늘'' means:', 'Hello', 'Thank you', 'Goodbye', 'Today', 4, 0);
INSERT INTO topik_test VALUES (21, '''Hello'' in Korean is:', '안녕하세요', '감사합니다', '안녕히 가세요', '죄송합니다', 1, 0);
INSERT INTO topik_test VALUES (22, '''Thank you'' in Korean is:', '안녕히 가세요', '감사합니다', '죄송합니다', '네', 2, 0);
INSERT INTO topik_test VALUES (23, '''Goodbye'' in Korean is:', '죄송합니다', '네', '안녕히 가세요', '아니요', 3, 0);
INSERT INTO topik_test VALUES (24, '''Sorry'' in Korean is:', '네', '아니요', '하나', '죄송합니다', 4, 0);
INSERT INTO topik_test VALUES (25, '''Yes'' in Korean is:', '네', '아니요', '하나', '둘', 1, 0);
INSERT INTO topik_test VALUES (26, '''No'' in Korean is:', '하나', '아니요', '둘', '셋', 2, 0);
INSERT INTO topik_test VALUES (27, '''One'' in Korean is:', '둘', '셋', '하나', '넷', 3, 0);
INSERT INTO topik_test VALUES (28, '''Two'' in Korean is:', '셋', '넷', '물', '둘', 4, 0);
INSERT INTO topik_test VALUES (29, '''Three'' in Korean is:', '셋', '넷', '물', '밥', 1, 0);
INSERT INTO topik_test VALUES (30, '''Four'' in Korean is:', '물', '넷', '밥', '학교', 2, 0);
INSERT INTO topik_test VALUES (31, '''Water'' in Korean is:', '밥', '학교', '물', '친구', 3, 0);
INSERT INTO topik_test VALUES (32, '''Rice'' in Korean is:', '학교', '친구', '가족', '밥', 4, 0);
INSERT INTO topik_test VALUES (33, '''School'' in Korean is:', '학교', '친구', '가족', '사랑', 1, 0);
INSERT INTO topik_test VALUES (34, '''Friend'' in Korean is:', '가족', '친구', '사랑', '책', 2, 0);
INSERT INTO topik_test VALUES (35, '''Family'' in Korean is:', '사랑', '책', '가족', '집', 3, 0);
INSERT INTO topik_test VALUES (36, '''Love'' in Korean is:', '책', '집', '사과', '사랑', 4, 0);
INSERT INTO topik_test VALUES (37, '''Book'' in Korean is:', '책', '집', '사과', '오늘', 1, 0);
INSERT INTO topik_test VALUES (38, '''House'' in Korean is:', '사과', '집', '오늘', '안녕하세요', 2, 0);
INSERT INTO topik_test VALUES (39, '''Apple'' in Korean is:', '오늘', '안녕하세요', '사과', '감사합니다', 3, 0);
INSERT INTO topik_test VALUES (40, '''Today'' in Korean is:', '안녕하세요', '감사합니다', '안녕히 가세요', '오늘', 4, 0);

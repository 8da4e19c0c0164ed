/*
 * Installs a prebuilt SQLite file from the app's assets into the app's database directory, then
 * reads and writes it for grammar notes, alphabet, test questions, scores, categories and
 * vocabulary. createDatabase has to run first, because openDatabase opens the file by path and
 * nothing here creates tables; onCreate and onUpgrade do nothing. Every read method opens the
 * shared mDatabase connection, walks a cursor over one table into model objects, then closes the
 * connection. The update methods open it and leave it open, and a later openDatabase call reuses
 * it while it is still open.
 */
package learn.korean.language.offline.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import learn.korean.language.offline.model.Alphabet;
import learn.korean.language.offline.model.Category;
import learn.korean.language.offline.model.ConfuseGrammar;
import learn.korean.language.offline.model.GramInfor;
import learn.korean.language.offline.model.Score;
import learn.korean.language.offline.model.ToplkTest;
import learn.korean.language.offline.model.Vocabulary;

public class DatabaseManager extends SQLiteOpenHelper {
    /**
     * Used both as the asset name copied from and as the file name inside the app's database
     * directory.
     */
    public static final String DATABASE_NAME = "korean_data_new.db";

    /**
     * Directory the platform assigns to this database name, with a trailing slash, so
     * DATABASE_PATH + DATABASE_NAME is the same file the helper creates in getReadableDatabase.
     */
    public final String DATABASE_PATH;

    private Context mContext;
    /**
     * One connection shared by all query and update methods; closeDatabase closes it but keeps the
     * reference, which is why openDatabase checks isOpen as well as null.
     */
    private SQLiteDatabase mDatabase;

    public DatabaseManager(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.mContext = context;
        this.DATABASE_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";
    }

    /**
     * Copies the bundled file only when no file exists yet at the target path, so an installed
     * database, with the bookmarks and scores later written into it, is kept on later starts. A
     * failed copy surfaces as an unchecked Error rather than the declared IOException, so callers
     * catching IOException will not see it.
     */
    public void createDatabase() throws IOException {
        if (checkDataBase()) {
            Log.v("DB Exists", "db exists");
        }

        boolean dbExist = checkDataBase();

        if (!dbExist) {
            // Opening through the helper makes the platform create the database file and its
            // parent directory, which the FileOutputStream in copyDataBase needs. Closing before
            // the copy releases the helper's own connection, so the file is overwritten while the
            // helper holds no handle on it.
            this.getReadableDatabase();

            try {
                this.close();
                copyDataBase();
            } catch (IOException e) {
                // An empty or partly copied file would count as installed on the next start.
                new File(DATABASE_PATH + DATABASE_NAME).delete();
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Counts the database as installed whenever a file exists at the path, without opening it or
     * looking at its tables.
     */
    private boolean checkDataBase() {
        boolean checkDB1 = false;

        try {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            File dbfile = new File(myPath);
            checkDB1 = dbfile.exists();
        } catch (SQLiteException e) {
        }

        return checkDB1;
    }

    /**
     * Overwrites the file the helper just created with the asset's bytes. read returns -1 at end
     * of stream, which ends the loop. If every read fills the buffer, a 5000-byte asset is written
     * as 2024, 2024 and 952 bytes.
     */
    private void copyDataBase() throws IOException {
        InputStream myInput = mContext.getAssets().open(DATABASE_NAME);
        String outFileName = DATABASE_PATH + DATABASE_NAME;
        OutputStream myOutput = new FileOutputStream(outFileName);

        byte[] buffer = new byte[2024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    /**
     * Opens read-write by path rather than through the helper, so the file must already exist. A
     * connection that is still open, for example after an update method, is reused instead of
     * being opened a second time.
     */
    public void openDatabase() {
        if (mDatabase == null || !mDatabase.isOpen()) {
            String myPath = DATABASE_PATH + DATABASE_NAME;
            mDatabase = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        }
    }

    /**
     * Leaves mDatabase pointing at the closed connection; openDatabase detects this through isOpen
     * and opens a new one.
     */
    public void closeDatabase() {
        if (mDatabase != null)
            mDatabase.close();
    }

    /**
     * Does nothing; the tables come only from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * No migration runs here, so the copied tables are never altered by a version change.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Column indexes are looked up by name for each row. getColumnIndex returns -1 for a missing
     * column and reading index -1 throws, so these names must match the bundled file's schema. On
     * an empty table moveToFirst fails, isAfterLast is already true and an empty list comes back.
     * The other read methods follow the same pattern.
     */
    public List<GramInfor> getListGrammar() {
        List<GramInfor> list = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM GramInfor", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int ID = cursor.getInt(cursor.getColumnIndex("ID"));
            String Label = cursor.getString(cursor.getColumnIndex("Label"));
            String Infor = cursor.getString(cursor.getColumnIndex("Infor"));
            String Type = cursor.getString(cursor.getColumnIndex("Type"));
            String Label_En = cursor.getString(cursor.getColumnIndex("Label_En"));
            list.add(new GramInfor(ID, Label, Infor, Type, Label_En));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    /**
     * Only id and title are read from each alphabet row.
     */
    public List<Alphabet> getAlphabet() {
        List<Alphabet> alphabets = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM alphabet", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            alphabets.add(new Alphabet(id, title));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return alphabets;
    }

    /**
     * These score values are the ones updateScore rewrites by id.
     */
    public List<Score> getScore() {
        List<Score> scoreList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM score_test", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String name = cursor.getString(cursor.getColumnIndex("name"));
            int score = cursor.getInt(cursor.getColumnIndex("score"));
            scoreList.add(new Score(id, name, score));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return scoreList;
    }

    /**
     * Besides the question and four answer texts, each row carries the final_answer and seleted
     * integers; seleted is the column updateSelectedTest writes.
     */
    public List<ToplkTest> getToplkTest() {
        List<ToplkTest> toplkTestList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM topik_test", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String question = cursor.getString(cursor.getColumnIndex("question"));
            String answer1 = cursor.getString(cursor.getColumnIndex("answer1"));
            String answer2 = cursor.getString(cursor.getColumnIndex("answer2"));
            String answer3 = cursor.getString(cursor.getColumnIndex("answer3"));
            String answer4 = cursor.getString(cursor.getColumnIndex("answer4"));
            int finalAnswer = cursor.getInt(cursor.getColumnIndex("final_answer"));
            int selected = cursor.getInt(cursor.getColumnIndex("seleted"));
            toplkTestList.add(new ToplkTest(id, question, answer1, answer2, answer3, answer4, finalAnswer, selected));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return toplkTestList;
    }

    /**
     * The description column becomes the fourth constructor argument.
     */
    public List<ConfuseGrammar> getConfuseGrammar() {
        List<ConfuseGrammar> confuseGrammarList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM confusegrammar", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndex("id"));
            String title = cursor.getString(cursor.getColumnIndex("title"));
            String content = cursor.getString(cursor.getColumnIndex("content"));
            String des = cursor.getString(cursor.getColumnIndex("description"));
            confuseGrammarList.add(new ConfuseGrammar(id, title, content, des));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return confuseGrammarList;
    }

    /**
     * The key column here is _id, not the id column read from the tables above.
     */
    public List<Category> getCategory() {
        List<Category> categoryList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM category", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            String English = cursor.getString(cursor.getColumnIndex("english"));
            String Vietnamese = cursor.getString(cursor.getColumnIndex("vietnamese"));
            String Chinese = cursor.getString(cursor.getColumnIndex("chinese"));
            String thumb = cursor.getString(cursor.getColumnIndex("thumb"));
            categoryList.add(new Category(id, English, Vietnamese, Chinese, thumb));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return categoryList;
    }

    /**
     * Returns the largest favourite value over all vocabulary rows, or 0 when the table has none;
     * favourites 0, 3 and 1 give 3. Because max starts from the first element rather than staying
     * 0, a table holding only -2 and -5 returns -2. The boxed result is never null.
     */
    public Integer getLastFavourite() {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM vocabulary", null);
        int f;
        cursor.moveToFirst();
        List<Integer> favouriteList = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            //lay cot favourite (int), add vao mang  favouriteList
            f = cursor.getInt(cursor.getColumnIndex("favourite"));
            favouriteList.add(f);
            cursor.moveToNext();
        }

        //tim gia tri lon nhat trong mang FavouriteList
        int max = 0;
        if (favouriteList.size() != 0) {
            max = favouriteList.get(0);
            for (int i = 0; i < favouriteList.size(); i++) {
                if (favouriteList.get(i) > max) {
                    max = favouriteList.get(i);
                }
            }
        }
        cursor.close();
        closeDatabase();
        return max;
    }

    /**
     * idCate is bound as a parameter, so 7 is passed as the string "7". The trailing null fills
     * the CancellationSignal argument of the three-argument rawQuery. The favourite column is not
     * read into Vocabulary.
     */
    public List<Vocabulary> getListVocabulary(int idCate) {
        List<Vocabulary> vocabularyList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM vocabulary WHERE cate_id = ?", new String[]{String.valueOf(idCate)}, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int category_id = cursor.getInt(cursor.getColumnIndex("cate_id"));
            String English = cursor.getString(cursor.getColumnIndex("english"));
            String Pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
            String Korean = cursor.getString(cursor.getColumnIndex("korean"));
            int Bookmark = cursor.getInt(cursor.getColumnIndex("bookmark"));
            String Voice = cursor.getString(cursor.getColumnIndex("voice"));
            String Vietnamese = cursor.getString(cursor.getColumnIndex("vietnamese"));
            String Chinese = cursor.getString(cursor.getColumnIndex("chinese"));
            vocabularyList.add(new Vocabulary(id, category_id, English, Pinyin, Korean, Bookmark, Voice, Vietnamese, Chinese));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return vocabularyList;
    }

    /**
     * Same row mapping as getListVocabulary, but over every row and with no ORDER BY, so the order
     * is whatever SQLite returns.
     */
    public List<Vocabulary> getAllVocabulary() {
        List<Vocabulary> vocabularyList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM vocabulary", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int category_id = cursor.getInt(cursor.getColumnIndex("cate_id"));
            String English = cursor.getString(cursor.getColumnIndex("english"));
            String Pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
            String Korean = cursor.getString(cursor.getColumnIndex("korean"));
            int Bookmark = cursor.getInt(cursor.getColumnIndex("bookmark"));
            String Voice = cursor.getString(cursor.getColumnIndex("voice"));
            String Vietnamese = cursor.getString(cursor.getColumnIndex("vietnamese"));
            String Chinese = cursor.getString(cursor.getColumnIndex("chinese"));
            vocabularyList.add(new Vocabulary(id, category_id, English, Pinyin, Korean, Bookmark, Voice, Vietnamese, Chinese));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return vocabularyList;
    }


    /**
     * Only rows with bookmark equal to 1, sorted by ascending favourite: favourites 4, 2 and 9
     * come back in the order 2, 4, 9. A NULL favourite, which updateBookmark can store, sorts
     * before any number in SQLite's ascending order.
     */
    public List<Vocabulary> getListBookmarks() {
        List<Vocabulary> vocabularyList = new ArrayList<>();
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM vocabulary WHERE bookmark = 1 ORDER BY favourite ASC", null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            int category_id = cursor.getInt(cursor.getColumnIndex("cate_id"));
            String English = cursor.getString(cursor.getColumnIndex("english"));
            String Pinyin = cursor.getString(cursor.getColumnIndex("pinyin"));
            String Korean = cursor.getString(cursor.getColumnIndex("korean"));
            int Bookmark = cursor.getInt(cursor.getColumnIndex("bookmark"));
            String Voice = cursor.getString(cursor.getColumnIndex("voice"));
            String Vietnamese = cursor.getString(cursor.getColumnIndex("vietnamese"));
            String Chinese = cursor.getString(cursor.getColumnIndex("chinese"));
            vocabularyList.add(new Vocabulary(id, category_id, English, Pinyin, Korean, Bookmark, Voice, Vietnamese, Chinese));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return vocabularyList;
    }

    /**
     * Gives the bookmark of the row with that _id, or 0 when no row matches. If several rows
     * matched, the last one read would win.
     */
    public int getBookmark(int ID) {
        openDatabase();
        Cursor cursor = mDatabase.rawQuery("SELECT * FROM vocabulary WHERE _id = ?", new String[]{String.valueOf(ID)}, null);
        int bookmark = 0;
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            bookmark = cursor.getInt(cursor.getColumnIndex("bookmark"));
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return bookmark;
    }

    /**
     * Returns true whether or not a row had that id, because the affected-row count from update is
     * not used. The connection stays open after the write.
     */
    public boolean updateScore(int id, int score) {
        openDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("score", score);
        mDatabase.update("score_test", contentValues, "id = ?", new String[]{String.valueOf(id)});
        return true;
    }

    /**
     * Writes the value that getToplkTest later reads back from the seleted column of that
     * question.
     */
    public boolean updateSelectedTest(int id, int seleted) {
        openDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("seleted", seleted);
        mDatabase.update("topik_test", contentValues, "id = ?", new String[]{String.valueOf(id)});
        return true;
    }

    /**
     * Sets bookmark and favourite in one update. A null favourite is put into ContentValues as a
     * null entry and stored as SQL NULL.
     */
    public boolean updateBookmark(int id, int bookmark, Integer favourite) {
        openDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("bookmark", bookmark);
        contentValues.put("favourite", favourite);
        mDatabase.update("vocabulary", contentValues, "_id = ?", new String[]{String.valueOf(id)});
        return true;
    }

    /**
     * Changes only the value that getListBookmarks sorts by and getLastFavourite takes the maximum
     * of; bookmark is left as it is.
     */
    public boolean updateFavourite(int id, int favourite) {
        openDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("favourite", favourite);
        mDatabase.update("vocabulary", contentValues, "_id = ?", new String[]{String.valueOf(id)});
        return true;
    }

}

/*
 * Holds one vocabulary entry: its Korean text with English, Vietnamese, Chinese and pinyin forms,
 * a category id, a bookmark value, a voice name and two fields of UI state. Entries are built by
 * the nine-argument constructor or filled field by field through setters. BookmarksFragment
 * filters them on the language field that matches the chosen language and plays the sound named by
 * voice. Unlike GramInfor, it does not implement Serializable.
 */
package learn.korean.language.offline.model;

public class Vocabulary {
    private int _id;
    private int cate_id;
    private String english;
    private String pinyin;
    private String korean;
    private int bookmark;
    /**
     * BookmarksFragment appends "_f" to this name to pick the raw sound, so "abc" plays "abc_f".
     */
    private String voice;
    private String vietnamese;
    private String chinese;
    /**
     * The nine-argument constructor does not set this, so it starts false and only setChecked
     * changes it.
     */
    private boolean isChecked;
    /**
     * Also left out of the constructor; it stays 0 until setFavourite is called.
     */
    private int favourite;

    public Vocabulary() {
    }

    public Vocabulary(int _id, int cate_id, String english, String pinyin, String korean, int bookmark, String voice, String vietnamese, String chinese) {
        this._id = _id;
        this.cate_id = cate_id;
        this.english = english;
        this.pinyin = pinyin;
        this.korean = korean;
        this.bookmark = bookmark;
        this.voice = voice;
        this.vietnamese = vietnamese;
        this.chinese = chinese;

    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getCate_id() {
        return cate_id;
    }

    public void setCate_id(int cate_id) {
        this.cate_id = cate_id;
    }

    public String getEnglish() {
        return english;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getKorean() {
        return korean;
    }

    public void setKorean(String korean) {
        this.korean = korean;
    }

    public int getBookmark() {
        return bookmark;
    }

    public void setBookmark(int bookmark) {
        this.bookmark = bookmark;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public String getVietnamese() {
        return vietnamese;
    }

    public void setVietnamese(String vietnamese) {
        this.vietnamese = vietnamese;
    }

    public String getChinese() {
        return chinese;
    }

    public void setChinese(String chinese) {
        this.chinese = chinese;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getFavourite() {
        return favourite;
    }

    public void setFavourite(int favourite) {
        this.favourite = favourite;
    }
}

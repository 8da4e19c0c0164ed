package learn.korean.language.offline.model;

import java.io.Serializable;

/**
 * A vocabulary category with its name in each language. Serializable, so it travels whole as an
 * Intent extra. The thumb is the name of its drawable.
 */
public class Category implements Serializable {
    private int _id;
    private String english;
    private String vietnamese;
    private String chinese;
    private String thumb;

    public Category(int _id, String english, String vietnamese, String chinese, String thumb) {
        this._id = _id;
        this.english = english;
        this.vietnamese = vietnamese;
        this.chinese = chinese;
        this.thumb = thumb;
    }

    public int get_id() {
        return _id;
    }

    public String getEnglish() {
        return english;
    }

    public String getVietnamese() {
        return vietnamese;
    }

    public String getChinese() {
        return chinese;
    }

    public String getThumb() {
        return thumb;
    }
}

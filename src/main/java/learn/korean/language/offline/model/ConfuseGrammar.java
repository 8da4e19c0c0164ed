package learn.korean.language.offline.model;

import java.io.Serializable;

/**
 * A pair of easily confused words or grammar points. Content and description hold HTML.
 * Serializable, so it travels whole as an Intent extra.
 */
public class ConfuseGrammar implements Serializable {
    private int id;
    private String title;
    private String content;
    private String description;

    public ConfuseGrammar(int id, String title, String content, String description) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }
}

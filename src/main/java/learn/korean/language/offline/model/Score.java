package learn.korean.language.offline.model;

import java.io.Serializable;

/**
 * A test with its best score. The id picks the test's block of 20 questions. Serializable, so it
 * travels whole as an Intent extra.
 */
public class Score implements Serializable {
    private int id;
    private String name;
    private int score;

    public Score(int id, String name, int score) {
        this.id = id;
        this.name = name;
        this.score = score;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }
}

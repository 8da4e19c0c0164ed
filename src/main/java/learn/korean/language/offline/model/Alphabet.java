package learn.korean.language.offline.model;

/**
 * One letter of the alphabet table. The title is also the name of the letter's drawable and raw
 * sound.
 */
public class Alphabet {
    private int id;
    private String title;

    public Alphabet(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}

/*
 * Holds one question, its four answer texts, the number of the right answer and the number picked,
 * all fixed at construction. DatabaseManager.getToplkTest builds these from the database, and
 * DatabaseManagerTest reads the question with id 22 at index 21.
 */
package learn.korean.language.offline.model;

/**
 * One test question with four answers. final_answer and seleted are answer numbers from 1 to 4;
 * seleted is 0 until the question is answered.
 */
public class ToplkTest {
    private int id;
    private String question;
    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;
    private int final_answer;
    private int seleted;

    /**
     * There are no setters, so a ToplkTest never sees a later change. After updateSelectedTest,
     * getToplkTest must be called again to read the new choice.
     */
    public ToplkTest(int id, String question, String answer1, String answer2, String answer3, String answer4, int final_answer, int seleted) {
        this.id = id;
        this.question = question;
        this.answer1 = answer1;
        this.answer2 = answer2;
        this.answer3 = answer3;
        this.answer4 = answer4;
        this.final_answer = final_answer;
        this.seleted = seleted;
    }

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public String getAnswer4() {
        return answer4;
    }

    public int getFinal_answer() {
        return final_answer;
    }

    public int getSeleted() {
        return seleted;
    }
}

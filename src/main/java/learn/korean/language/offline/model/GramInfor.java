/*
 * Holds one grammar-information record as plain data: an int ID and four strings. Values come
 * either from the all-field constructor or from the setters, and are read back through matching
 * getters. It implements Serializable, so a whole record can be written out, for example as an
 * Intent extra.
 */
package learn.korean.language.offline.model;

import java.io.Serializable;

public class GramInfor implements Serializable {
    private int ID;
    private String Label;
    private String Infor;
    private String Type;
    private String Label_En;

    public GramInfor() {
    }

    /**
     * Stores each argument as given, with no checks, so null strings are kept.
     */
    public GramInfor(int ID, String label, String infor, String type, String label_En) {
        this.ID = ID;
        Label = label;
        Infor = infor;
        Type = type;
        Label_En = label_En;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getLabel() {
        return Label;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public String getInfor() {
        return Infor;
    }

    public void setInfor(String infor) {
        Infor = infor;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getLabel_En() {
        return Label_En;
    }

    public void setLabel_En(String label_En) {
        Label_En = label_En;
    }
}

package app.listeners;

/**
 * One spinner option: a grade band or term, its label and the colour its band is shown in.
 */
public final class GradeItem {
    public String grade;
    /**
     * The grade listeners compare this label with "F", so the failing option must carry exactly
     * that name.
     */
    public String name;
    public String color;

    public GradeItem(String grade, String name, String color) {
        this.grade = grade;
        this.name = name;
        this.color = color;
    }
}

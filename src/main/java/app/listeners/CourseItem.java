package app.listeners;

/**
 * One row of a course list: a course with its grade and term spinners, or a header (isCourse
 * false) whose text is held in code.
 */
public final class CourseItem {
    public String code;
    public String name;
    public String credits;
    public GradeSpinnerAdapter gradeOptions;
    /**
     * Index into gradeOptions; the grade listeners treat 0 as no grade and show it grey.
     */
    public int gradePosition;
    public boolean isCourse;
    public GradeSpinnerAdapter termOptions;
    /**
     * Index into termOptions, set by the term listeners on every change.
     */
    public int termPosition;

    public CourseItem(String code, String name, String credits, GradeSpinnerAdapter gradeOptions, int gradePosition,
                      boolean isCourse, GradeSpinnerAdapter termOptions, int termPosition) {
        this.code = code;
        this.name = name;
        this.credits = credits;
        this.gradeOptions = gradeOptions;
        this.gradePosition = gradePosition;
        this.isCourse = isCourse;
        this.termOptions = termOptions;
        this.termPosition = termPosition;
    }
}

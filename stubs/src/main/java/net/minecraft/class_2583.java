package net.minecraft;
/** Stand-in for Minecraft's Style (class_2583): colour, bold, italic, click and hover events; immutable. */

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null);

    final class_124 field_11855;
    final Boolean field_11856, field_11852;
    final class_2558 field_11853;
    final class_2568 field_11858;

    class_2583(class_124 color, Boolean bold, Boolean italic, class_2558 click, class_2568 hover) {
        this.field_11855 = color;
        this.field_11856 = bold;
        this.field_11852 = italic;
        this.field_11853 = click;
        this.field_11858 = hover;
    }

    public class_2558 method_10970() { return field_11853; }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(field_11855, field_11856, italic, field_11853, field_11858);
    }

    public class_2583 method_10958(class_2558 click) {
        return new class_2583(field_11855, field_11856, field_11852, click, field_11858);
    }

    public class_2583 method_10949(class_2568 hover) {
        return new class_2583(field_11855, field_11856, field_11852, field_11853, hover);
    }

    /** withFormatting: bold turns bold on, a colour replaces the colour. */
    public class_2583 method_27706(class_124 f) {
        if (f == class_124.field_1067) return new class_2583(field_11855, true, field_11852, field_11853, field_11858);
        // Any other formatting, italic and reset included, is taken here as the colour, while the
        // game sets the matching flag or clears the style on reset.
        return new class_2583(f, field_11856, field_11852, field_11853, field_11858);
    }

    public class_2583 method_27705(class_124... formattings) {
        class_2583 s = this;
        for (class_124 f : formattings) s = s.method_27706(f);
        return s;
    }
}

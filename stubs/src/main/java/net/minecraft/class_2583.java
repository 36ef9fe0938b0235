package net.minecraft;
/** Stand-in for Minecraft's Style (class_2583): colour, bold/italic/..., click and hover events; immutable. */

public final class class_2583 {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null, null, null, null);

    final class_124 field_11855;
    final Boolean field_11856, field_11852, field_11851, field_11857, field_11861;
    final class_2558 field_11853;
    final class_2568 field_11858;

    class_2583(class_124 color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough,
               Boolean obfuscated, class_2558 click, class_2568 hover) {
        this.field_11855 = color;
        this.field_11856 = bold;
        this.field_11852 = italic;
        this.field_11851 = underlined;
        this.field_11857 = strikethrough;
        this.field_11861 = obfuscated;
        this.field_11853 = click;
        this.field_11858 = hover;
    }

    public class_124 couleur() { return field_11855; }
    public boolean method_10984() { return Boolean.TRUE.equals(field_11856); }
    public boolean method_10966() { return Boolean.TRUE.equals(field_11852); }
    public class_2558 method_10970() { return field_11853; }
    public class_2568 method_10969() { return field_11858; }

    public boolean method_10967() { return this.equals(field_24360); }

    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, field_11856, field_11852, field_11851, field_11857, field_11861, field_11853, field_11858);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(field_11855, bold, field_11852, field_11851, field_11857, field_11861, field_11853, field_11858);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(field_11855, field_11856, italic, field_11851, field_11857, field_11861, field_11853, field_11858);
    }

    public class_2583 method_10958(class_2558 click) {
        return new class_2583(field_11855, field_11856, field_11852, field_11851, field_11857, field_11861, click, field_11858);
    }

    public class_2583 method_10949(class_2568 hover) {
        return new class_2583(field_11855, field_11856, field_11852, field_11851, field_11857, field_11861, field_11853, hover);
    }

    /** withFormatting: a colour replaces the colour, a modifier turns it on, reset clears everything. */
    public class_2583 method_27706(class_124 f) {
        return switch (f) {
            case field_1070 -> field_24360;
            case field_1067 -> method_10982(true);
            case field_1056 -> method_10978(true);
            case field_1073 -> new class_2583(field_11855, field_11856, field_11852, true, field_11857, field_11861, field_11853, field_11858);
            case field_1055 -> new class_2583(field_11855, field_11856, field_11852, field_11851, true, field_11861, field_11853, field_11858);
            case field_1051 -> new class_2583(field_11855, field_11856, field_11852, field_11851, field_11857, true, field_11853, field_11858);
            default -> method_10977(f);
        };
    }

    public class_2583 method_27705(class_124... formattings) {
        class_2583 s = this;
        for (class_124 f : formattings) s = s.method_27706(f);
        return s;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2583 s && field_11855 == s.field_11855 && java.util.Objects.equals(field_11856, s.field_11856)
                && java.util.Objects.equals(field_11852, s.field_11852) && java.util.Objects.equals(field_11851, s.field_11851)
                && java.util.Objects.equals(field_11857, s.field_11857) && java.util.Objects.equals(field_11861, s.field_11861)
                && field_11853 == s.field_11853 && field_11858 == s.field_11858;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(field_11855, field_11856, field_11852, field_11851, field_11857, field_11861);
    }
}

package net.minecraft;
/** Stand-in for Minecraft's MutableText (class_5250): a literal whose style and siblings can be changed. */

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

public class class_5250 implements class_2561 {
    private final String field_39005;
    private final List<class_2561> field_39006 = new ArrayList<>();
    private class_2583 field_39007 = class_2583.field_24360;

    class_5250(String content) {
        this.field_39005 = content == null ? "" : content;
    }

    @Override public String contenu() { return field_39005; }
    @Override public class_2583 method_10866() { return field_39007; }
    @Override public List<class_2561> method_10855() { return field_39006; }

    public class_5250 method_10862(class_2583 style) {
        // A null style becomes the empty one; the game's MutableText stores null as given.
        this.field_39007 = style == null ? class_2583.field_24360 : style;
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        field_39006.add(text);
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        return method_10862(styleUpdater.apply(field_39007));
    }

    public class_5250 method_27692(class_124 formatting) {
        return method_10862(field_39007.method_27706(formatting));
    }

    public class_5250 method_27695(class_124... formattings) {
        return method_10862(field_39007.method_27705(formattings));
    }

    @Override
    public String toString() { return getString(); }
}

// Stand-in for Minecraft 1.20.1's MutableComponent: key or literal text, arguments, style and appended parts.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private ChatFormatting style;

    MutableComponent(String key, String text, Object... args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    public ChatFormatting getStyle() { return style; }

    public MutableComponent m_130940_(ChatFormatting format) {
        // Replaces any earlier format; Minecraft merges each one into the style and keeps the
        // earlier ones.
        style = format;
        return this;
    }

    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(key, text, args).m_130940_(style);
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(text != null ? text : translate());
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    private String translate() {
        String format = Language.get(key);
        Object[] strings = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : String.valueOf(arg)).toArray();
        try {
            // Java's String.format is used here; Minecraft substitutes only its own %s, %n$s and
            // %% forms.
            return String.format(format, strings);
        } catch (IllegalFormatException e) {
            return format;
        }
    }
}

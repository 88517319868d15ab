// Stand-in for Minecraft's ItemGroup, its Builder and its Entries.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_1761 {
    public final class_2561 name;
    public final Supplier<class_1799> icon;

    class_1761(class_2561 name, Supplier<class_1799> icon) {
        this.name = name;
        this.icon = icon;
    }

    public static class class_7913 {
        class_2561 name;
        Supplier<class_1799> icon;

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_7913 method_47321(class_2561 name) {
            this.name = name;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(name, icon);
        }
    }

    public static class class_7704 {
        public final List<class_1799> stacks = new ArrayList<>();

        public void method_45421(class_1935 item) {
            stacks.add(new class_1799(item));
        }
    }
}

// Stand-in for Minecraft's Screen.
package net.minecraft;

public class class_437 {
    public final class_2561 title;
    public int field_22789, field_22790;
    public class_327 field_22793;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    /**
     * Unlike Minecraft's Screen, clicks reach no child widgets.
     */
    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }
}

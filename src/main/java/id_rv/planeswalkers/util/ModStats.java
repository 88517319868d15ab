/*
 * String stat ids shared by the mixin, the tick handler and the effect, plus the stamina cap.
 */
package id_rv.planeswalkers.util;

public class ModStats {
    public static final String SPARK = "spark";
    public static final String STAMINA = "stamina";
    public static final String SPARK_REG = "spark_reg";
    public static final String SPARK_DEG = "spark_deg";
    public static final String PARALYZED = "paralyzed";

    /**
     * This is both the starting stamina and the upper clamp in setStatInt.
     */
    public static final Integer STAMINA_MAX = 100;
}

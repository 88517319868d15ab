/*
 * String-keyed stat accessors that players gain through the mixin and that other code reaches by
 * casting a player.
 */
package id_rv.planeswalkers.nbt;

public interface IPlayerEntityExt {
    void setStatBool(String id, Boolean value);
    void setStatInt(String id, Integer value);
    boolean getStatBool(String id);
    int getStatInt(String id);


}

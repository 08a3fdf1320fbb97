// Stand-in for Minecraft's Input; not Minecraft's code. Only the forward key is held by the start's `walk`.
package net.minecraft;

public class class_744 {
    public float field_3907;
    public float field_3905;
    public boolean field_3910;
    public boolean field_3909;
    public boolean field_3908;
    public boolean field_3906;
    public boolean field_3904;
    public boolean field_3903;
    public boolean forwardKeyHeld;

    public void tick(boolean slowDown, float slowDownFactor) {
        field_3910 = forwardKeyHeld;
        field_3905 = forwardKeyHeld ? (slowDown ? slowDownFactor : 1.0F) : 0.0F;
    }
}

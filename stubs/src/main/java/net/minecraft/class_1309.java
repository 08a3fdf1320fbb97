// Stand-in for Minecraft's LivingEntity; not Minecraft's code.
package net.minecraft;

public class class_1309 extends class_1297 {
    private float health = 20.0F;
    public class_1799 mainHandStack = class_1799.field_8037;

    public class_1309(class_1937 world) {
        super(world);
    }

    public float method_6032() {
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0.0F, Math.min(20.0F, health));
    }

    public class_1799 method_5998(class_1268 hand) {
        // The off hand always gives the empty stack, unlike Minecraft.
        return hand == class_1268.field_5808 ? mainHandStack : class_1799.field_8037;
    }
}

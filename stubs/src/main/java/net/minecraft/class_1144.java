// Stand-in for Minecraft's SoundManager; not Minecraft's code. There is no sound device: it keeps what it was
// asked to play and stop, and reports a sound as playing only while `device` is set (a test may set it).
package net.minecraft;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonParser;

public class class_1144 {
    public static boolean device;
    public final List<class_1113> playing = new ArrayList<>();
    public final List<String> log = new ArrayList<>();

    // Like the real one, a sound that its namespace's sounds.json does not list is not played.
    public void method_4873(class_1113 sound) {
        class_2960 id = sound.method_4775();
        boolean known = false;
        try (Reader reader = new InputStreamReader(getClass().getClassLoader()
                .getResourceAsStream("assets/" + id.method_12836() + "/sounds.json"))) {
            known = JsonParser.parseReader(reader).getAsJsonObject().has(id.method_12832());
        } catch (Exception missing) {
            // no sounds.json: unknown
        }
        log.add(String.format(known ? "play %s pitch %.2f" : "unknown sound %s", id, sound.method_4782()));
        if (known) {
            playing.add(sound);
        }
    }

    public void method_4870(class_1113 sound) {
        if (playing.remove(sound)) {
            log.add("stop " + sound.method_4775());
        }
    }

    public boolean method_4877(class_1113 sound) {
        return device && playing.contains(sound);
    }
}

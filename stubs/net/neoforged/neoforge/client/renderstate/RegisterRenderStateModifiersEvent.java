// Stand-in for a NeoForge class.
package net.neoforged.neoforge.client.renderstate;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;

public class RegisterRenderStateModifiersEvent extends Event {
    public final List<AvatarRenderStateModifier> avatarModifiers = new ArrayList<>();

    public void registerAvatarEntityModifier(AvatarRenderStateModifier modifier) {
        avatarModifiers.add(modifier);
    }
}

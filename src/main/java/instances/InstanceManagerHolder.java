package instances;

import app.callback.InstanceManager;

import messaging.BinaryMessenger;

/** Holds what the proxy callbacks need to reach the other side. */
public final class InstanceManagerHolder {
    public final BinaryMessenger messenger;
    public final InstanceManager instanceManager;

    public InstanceManagerHolder(BinaryMessenger messenger, InstanceManager instanceManager) {
        this.messenger = messenger;
        this.instanceManager = instanceManager;
    }

    public qa.MessageCodec codec() {
        return new qa.MessageCodec(instanceManager);
    }
}

// Stand-in for RongCloud IMKit's RongConfigCenter (RongCloud's own repository only): written from this app's calls.
package io.rong.imkit.config;

import io.rong.imkit.GlideKitImageEngine;
import io.rong.imkit.conversation.extension.component.moreaction.IClickActions;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.feature.forward.ForwardClickActions;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public final class RongConfigCenter {
    private static final ConversationListConfig CONVERSATION_LIST = new ConversationListConfig();
    private static final ConversationConfig CONVERSATION = new ConversationConfig();
    private static final FeatureConfig FEATURE = new FeatureConfig();

    private RongConfigCenter() {}

    public static ConversationListConfig conversationListConfig() {
        return CONVERSATION_LIST;
    }

    public static ConversationConfig conversationConfig() {
        return CONVERSATION;
    }

    public static FeatureConfig featureConfig() {
        return FEATURE;
    }

    public static final class ConversationListConfig {
        private BaseDataProcessor<Conversation> dataProcessor;
        private ConversationListBehaviorListener behaviorListener;

        public void setDataProcessor(BaseDataProcessor<Conversation> dataProcessor) {
            this.dataProcessor = dataProcessor;
        }

        public BaseDataProcessor<Conversation> getDataProcessor() {
            return dataProcessor;
        }

        public void setBehaviorListener(ConversationListBehaviorListener behaviorListener) {
            this.behaviorListener = behaviorListener;
        }

        public ConversationListBehaviorListener getBehaviorListener() {
            return behaviorListener;
        }
    }

    public static final class ConversationConfig {
        private final List<BaseMessageItemProvider<?>> providers = new ArrayList<>();
        private final List<IClickActions> moreClickActions = new ArrayList<>();

        /**
         * Only the text and image providers and the forward action come preset here, while the
         * library's conversation config also presets providers for its other built-in message
         * types, such as voice and file, so any other message type has no provider unless one is
         * added.
         */
        ConversationConfig() {
            providers.add(new TextMessageItemProvider());
            providers.add(new ImageMessageItemProvider());
            moreClickActions.add(new ForwardClickActions());
        }

        /** The provider goes before those already added, so it wins for a type they also draw. */
        public void addMessageProvider(BaseMessageItemProvider<?> provider) {
            providers.add(0, provider);
        }

        public List<BaseMessageItemProvider<?>> getMessageProviders() {
            return providers;
        }

        /** A copy: callers remove actions while they walk it. */
        public List<IClickActions> getMoreClickActions() {
            return new ArrayList<>(moreClickActions);
        }

        public void removeMoreClickAction(IClickActions action) {
            moreClickActions.remove(action);
        }
    }

    public static final class FeatureConfig {
        private GlideKitImageEngine kitImageEngine = new GlideKitImageEngine();

        public void setKitImageEngine(GlideKitImageEngine kitImageEngine) {
            this.kitImageEngine = kitImageEngine;
        }

        public GlideKitImageEngine getKitImageEngine() {
            return kitImageEngine;
        }
    }
}

/*
 * Immutable snapshot of one mic participant's stream and channel details, assembled through the
 * nested Builder. Callers chain the Builder setters in any order, then call build(), which hands
 * the builder to the private constructor. That constructor copies the six private string fields
 * through the Builder's static getters, and reads status and muteType directly because those two
 * are public. Fields never set stay null for strings and 0 for ints. Values are copied at build
 * time, so changing the builder afterwards leaves a built wrapper untouched, and one builder can
 * produce several wrappers.
 */
package com.obratec.ting.android.calravio.data.model.friends;

@SuppressWarnings({"WeakerAccess", "BooleanMethodIsAlwaysInverted"})
public final class FriendsMicInfoWrapper {

    public final String userID;
    public final String userName;
    public final String streamId;
    public final String appId;
    public final String appKey;
    public final String channelName;
    public final int status;
    public final int muteType;

    // Only reachable through Builder.build(), so every instance takes the builder's values as they
    // are at that moment.
    private FriendsMicInfoWrapper(Builder builder) {
        userID = Builder.getUserID(builder);
        userName = Builder.getUserName(builder);
        streamId = Builder.getStreamId(builder);
        appId = Builder.getAppId(builder);
        appKey = Builder.getAppKey(builder);
        channelName = Builder.getChannelName(builder);
        status = builder.status;
        muteType = builder.muteType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "FriendsMicInfoWrapper{" +
                "userID='" + userID + '\'' +
                ", userName='" + userName + '\'' +
                ", streamId='" + streamId + '\'' +
                ", appId='" + appId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", channelName='" + channelName + '\'' +
                ", status=" + status +
                ", muteType=" + muteType +
                '}';
    }

    // Mutable accumulator. Each setter returns the same builder so calls can be chained, and a
    // later call for the same field overwrites the earlier value.
    public static final class Builder {
        private String userID;
        private String userName;
        private String streamId;
        private String appId;
        private String appKey;
        private String channelName;
        public int status;
        public int muteType;

        public Builder userID(String userID) {
            this.userID = userID;
            return this;
        }

        public Builder muteType(int muteType) {
            this.muteType = muteType;
            return this;
        }

        /**
         * Stores into status even though the method is named userStatus, so search for userStatus
         * when tracing where status gets set.
         */
        public Builder userStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder streamId(String streamId) {
            this.streamId = streamId;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder channelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public FriendsMicInfoWrapper build() {
            return new FriendsMicInfoWrapper(this);
        }


        /**
         * These static accessors let the outer class read the private builder fields, and they
         * return the stored references as they are, including null for fields never set.
         */
        static String getUserID(Builder builder) {
            return builder.userID;
        }

        static String getUserName(Builder builder) {
            return builder.userName;
        }

        static String getStreamId(Builder builder) {
            return builder.streamId;
        }

        static String getAppId(Builder builder) {
            return builder.appId;
        }

        static String getAppKey(Builder builder) {
            return builder.appKey;
        }

        static String getChannelName(Builder builder) {
            return builder.channelName;
        }
    }
}

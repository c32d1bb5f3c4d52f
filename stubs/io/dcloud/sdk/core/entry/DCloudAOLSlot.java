// Stand-in for the uni-ad core (an ad service, not served by any registry): an ad slot request.
package io.dcloud.sdk.core.entry;

public class DCloudAOLSlot {
    private String adpid;
    private String userId;
    private String extra;
    private DramaConfig dramaConfig;

    public String getAdpid() {
        return adpid;
    }

    public String getUserId() {
        return userId;
    }

    public String getExtra() {
        return extra;
    }

    public DramaConfig getDramaConfig() {
        return dramaConfig;
    }

    public static class Builder {
        private final DCloudAOLSlot slot = new DCloudAOLSlot();

        public Builder adpid(String adpid) {
            slot.adpid = adpid;
            return this;
        }

        public Builder userId(String userId) {
            slot.userId = userId;
            return this;
        }

        public Builder extra(String extra) {
            slot.extra = extra;
            return this;
        }

        public Builder setDramaConfig(DramaConfig dramaConfig) {
            slot.dramaConfig = dramaConfig;
            return this;
        }

        public DCloudAOLSlot build() {
            return slot;
        }
    }

    /** Unlock settings of a drama page; 0 leaves the service's own default. */
    public static class DramaConfig {
        private int lockCount;
        private int freeCount;

        public int getLockCount() {
            return lockCount;
        }

        public void setLockCount(int lockCount) {
            this.lockCount = lockCount;
        }

        public int getFreeCount() {
            return freeCount;
        }

        public void setFreeCount(int freeCount) {
            this.freeCount = freeCount;
        }
    }
}

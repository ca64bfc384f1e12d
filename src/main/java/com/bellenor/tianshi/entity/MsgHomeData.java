/*
 * Groups the message overview into system, activity and logistics sections, each an Item that
 * holds an unread count and the latest message's text and time.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

/**
 * The three message sections: unread count and the latest message.
 */
public class MsgHomeData extends BaseEntity {
    /**
     * Each of the three sections has the same Item shape, so one display routine can handle all of
     * them.
     */
    private Item system;
    private Item activity;
    private Item logistics;

    public Item getSystem() {
        return system;
    }

    public void setSystem(Item system) {
        this.system = system;
    }

    public Item getActivity() {
        return activity;
    }

    public void setActivity(Item activity) {
        this.activity = activity;
    }

    public Item getLogistics() {
        return logistics;
    }

    public void setLogistics(Item logistics) {
        this.logistics = logistics;
    }

    /**
     * Shape shared by all three sections.
     */
    public static class Item extends BaseEntity {
        /**
         * unread_num is an int, so a section with no value set reads as 0 unread.
         */
        private int unread_num;
        private String content;
        private String created_at;

        public int getUnread_num() {
            return unread_num;
        }

        public void setUnread_num(int unread_num) {
            this.unread_num = unread_num;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }
    }
}

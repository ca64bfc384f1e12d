/*
 * A comment with its author, time and text; the author is a nested User that holds only a display
 * name and an avatar.
 */
package com.bellenor.tianshi.entity;

import com.fennovo.baselibrary.base.entity.BaseEntity;

public class CommentData extends BaseEntity {
    private User user;
    /**
     * created_at is kept as text, not as a parsed date, so ordering or formatting it requires
     * parsing.
     */
    private String created_at;
    private String content;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * A separate type from UserInfoData, holding only the two fields needed to show the author.
     */
    public static class User extends BaseEntity {
        private String name;
        private String avatar;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}

/*
 * Response model that adds to PublicResult an info list of club members with an id, name, image
 * and club state. Each member also carries an int select flag.
 */
package com.garlefen.future.bean;

import com.garlefen.future.app.base.Entity;
import com.garlefen.future.http.PublicResult;

import java.util.List;

public class ClubMembersModel extends PublicResult {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean extends Entity {

        private String cu_id;
        private String name;
        private String image;
        private String club_state;
        /**
         * The select flag is the only int field in the class and starts at 0 until setSelect is
         * called.
         */
        private int select;

        /**
         * cu_id has no setter, so a member's id cannot be changed after the member is filled in.
         */
        public String getCu_id() {
            return cu_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getClub_state() {
            return club_state;
        }

        public void setClub_state(String club_state) {
            this.club_state = club_state;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }
    }
}

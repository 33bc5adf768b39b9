// Stands in for the chat SDK (com.applozic): a chat group.
package com.applozic.mobicommons.people.channel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Channel implements Serializable {
    public enum GroupType {
        GROUPOFTWO((short) 1), OPEN((short) 2);

        private final Short value;

        GroupType(Short value) {
            this.value = value;
        }

        public Short getValue() {
            return value;
        }
    }

    private Integer key;
    private String name;
    private Short type;
    /** User ids of the members; an empty list lets every user see the group. */
    private List<String> memberIds = new ArrayList<>();

    public Integer getKey() { return key; }
    public void setKey(Integer key) { this.key = key; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public Short getType() { return type; }
    public void setType(Short type) { this.type = type; }
    public List<String> getMemberIds() { return memberIds; }
    public void setMemberIds(List<String> memberIds) { this.memberIds = memberIds; }
}

package com.gui.facebook.entities;

/**
 * The Facebook profile of the signed-in account. picture is the URL of its picture.
 */
public class User {
    private final String picture;
    private final String name;
    private final String id;
    private final String email;

    public User(String picture, String name, String id, String email) {
        this.picture = picture;
        this.name = name;
        this.id = id;
        this.email = email;
    }

    public String getPicture() {
        return picture;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }
}

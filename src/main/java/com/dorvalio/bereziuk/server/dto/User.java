package com.dorvalio.bereziuk.server.dto;

import java.io.Serializable;

public class User implements Serializable {

    private String login;
    private String password;

    /**
     * Constructs the user of the server
     *
     * @param login - the login of user
     * @param password - the password of user
     */
    public User(String login, String password) {
        this.login = login;
        this.password = password;
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }
}

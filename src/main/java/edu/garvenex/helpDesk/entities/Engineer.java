/*
 * Adds a login name and password to a Worker entity, so an engineer is persisted as a worker and
 * takes Worker's generated id.
 */
package edu.garvenex.helpDesk.entities;

import javax.persistence.Entity;

/**
 * Entity implementation class for Entity: Engineer
 *
 */
@Entity
public class Engineer extends Worker {


	private static final long serialVersionUID = 1L;

	private String login;
	private String password;

	
	public String getLogin() {
		return login;
	}
	public void setLogin(String login) {
		this.login = login;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}

}

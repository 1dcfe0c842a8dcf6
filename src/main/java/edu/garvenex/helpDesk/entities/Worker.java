/*
 * Persistent worker identified only by a generated integer id; Engineer extends it, and incidents
 * reference workers through it.
 */
package edu.garvenex.helpDesk.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * Entity implementation class for Entity: Worker
 *
 */
@Entity
public class Worker implements Serializable {


	private static final long serialVersionUID = 1L;

	/**
	 * No strategy means JPA AUTO; the provider sets this on persist, shared across the hierarchy.
	 */
	@Id
	@GeneratedValue()
	private int workerId;

	
	public int getWorkerId() {
		return workerId;
	}
	public void setWorkerId(int workerId) {
		this.workerId = workerId;
	}

}

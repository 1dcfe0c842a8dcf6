/*
 * Maps one help desk incident to a table row: a generated key, the reporting worker and the
 * assigned engineer as eagerly loaded one-to-one links, free text for the description and
 * solution, open and close timestamps, and an integer state. It is Serializable so the remote bean
 * interface can return instances to clients. toString prints every field.
 */
package edu.garvenex.helpDesk.entities;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

/**
 * Entity implementation class for Entity: Incident
 *
 */
@Entity
public class Incident implements Serializable {


	/**
	 * A fixed version keeps serialized copies passed across the remote interface compatible while
	 * the class shape stays the same.
	 */
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue()
	private int incidentId;
	
	/**
	 * Eager fetch loads the worker together with the incident, so a detached copy sent to a remote
	 * client still carries it.
	 */
	@OneToOne(fetch = FetchType.EAGER)  
	@JoinColumn(name="workerId")  
	private Worker workerId;
	
	@OneToOne(fetch = FetchType.EAGER)  
	@JoinColumn(name="engineerId", referencedColumnName="workerId")
	private Engineer engineerId;
	private String incidentDescription;
	private String incidentSolution;
	@Temporal(TemporalType.TIMESTAMP)
	private Date incidentOpen;
	@Temporal(TemporalType.TIMESTAMP)
    private Date incidentClose;
	/**
	 * Defaults to 0 for a new object, the value HelpDeskEngineerBean's unassigned query selects;
	 * the bean sets 1 through 4 as an incident is assigned, worked, closed and reopened.
	 */
	private int incidentState;

	
	public int getIncidentId() {
		return incidentId;
	}
	public void setIncidentId(int incidentId) {
		this.incidentId = incidentId;
	}
	public Worker getWorkerId() {
		return workerId;
	}
	public void setWorkerId(Worker workerId) {
		this.workerId = workerId;
	}
	public Engineer getEngineerId() {
		return engineerId;
	}
	public void setEngineerId(Engineer engineerId) {
		this.engineerId = engineerId;
	}
	public String getIncidentDescription() {
		return incidentDescription;
	}
	public void setIncidentDescription(String incidentDescription) {
		this.incidentDescription = incidentDescription;
	}
	public String getIncidentSolution() {
		return incidentSolution;
	}
	public void setIncidentSolution(String incidentSolution) {
		this.incidentSolution = incidentSolution;
	}
	public Date getIncidentOpen() {
		return incidentOpen;
	}
	public void setIncidentOpen(Date incidentOpen) {
		this.incidentOpen = incidentOpen;
	}
	public Date getIncidentClose() {
		return incidentClose;
	}
	public void setIncidentClose(Date incidentClose) {
		this.incidentClose = incidentClose;
	}
	public int getIncidentState() {
		return incidentState;
	}
	public void setIncidentState(int incidentState) {
		this.incidentState = incidentState;
	}

	public String toString(){
	    return "Incident [incidentId=" + incidentId + ", workerId="
				+ workerId + ", engineerId=" + engineerId
				+ ", incidentDescription=" + incidentDescription
				+ ", incidentSolution=" + incidentSolution
				+ ", incidentOpen=" + incidentOpen + ", incidentClose="
				+ incidentClose + ", incidentState=" + incidentState + "]";
	  }

}

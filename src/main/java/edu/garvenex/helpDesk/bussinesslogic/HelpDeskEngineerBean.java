/*
 * Implements the engineer-facing help desk operations against the JPADB persistence unit through
 * one container-injected EntityManager. Lookups run JPQL queries or find by primary key. Mutators
 * load an Incident with findIncident and change its fields in place: inside the container
 * transaction the entity is managed, so the changes are written at commit without a merge or
 * persist call. The state values are fixed integers: assign sets 1, work 2, close 3 and reopen 4,
 * and unassigned incidents are those in state 0.
 */
package edu.garvenex.helpDesk.bussinesslogic;

import edu.garvenex.helpDesk.entities.Engineer;
import edu.garvenex.helpDesk.entities.Incident;
import edu.garvenex.helpDesk.entities.Worker;

import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

@Stateless
public class HelpDeskEngineerBean implements HelpDeskEngineer {

	@PersistenceContext(unitName = "JPADB")
	private EntityManager entityManager;

	/**
	 * Returns the first engineer whose login and password both match, or null when none do; both
	 * values are bound as named parameters rather than concatenated into the query text.
	 */
	public Engineer login(String login, String password) {
		Query query = entityManager.createQuery("SELECT p FROM "
				+ Engineer.class.getName() + " p WHERE " + "p.login = "
				+ ":thisLogin " + "AND p.password = :thisPassword")
				.setParameter("thisLogin", login)
				.setParameter("thisPassword", password);

		List<Engineer> engineers = query.getResultList();
		if (!engineers.isEmpty()) {
			return engineers.get(0);
		} else {
			return null;
		}
	}

	public void closeIncident(Integer incidentId) {
		Incident incident = this.findIncident(incidentId);
		// Stamps the current server time as the close date along with the state; reopenIncident
		// changes only the state and leaves this date in place.
		incident.setIncidentClose(new Date());
		incident.setIncidentState(3);
	}

	public void assignIncident(Integer incidentId, Integer engineerId) {
		Engineer engineer = entityManager.find(Engineer.class, engineerId);
		Incident incident = this.findIncident(incidentId);
		// The engineer comes from find by key, so an unknown engineerId stores a null engineer
		// while the state still becomes 1.
		incident.setEngineerId(engineer);
		incident.setIncidentState(1);
	}

	public void workIncident(Integer incidentId) {
		Incident incident = this.findIncident(incidentId);
		incident.setIncidentState(2);
	}

	public void updateIncident(Integer incidentId, String incidentSolution) {
		Incident incident = this.findIncident(incidentId);
		incident.setIncidentSolution(incidentSolution);
	}

	public void reopenIncident(Integer incidentId) {
		Incident incident = this.findIncident(incidentId);
		incident.setIncidentState(4);
	}

	public Incident findIncident(Integer incidentId) {
		return entityManager.find(Incident.class, incidentId);
	}

	public List<Incident> findIncidentsEngineer(Integer engineerId) {
		Engineer engineer = entityManager.find(Engineer.class, engineerId);
		// Loads the Engineer first because the query compares the relation against an entity
		// object, not a raw key.
		Query query = entityManager.createQuery(
				"SELECT p from " + Incident.class.getName()
						+ " p WHERE p.engineerId LIKE :thisEngineer")
				.setParameter("thisEngineer", engineer);
		return query.getResultList();
	}

	public List<Incident> findIncidentsWorker(Integer workerId) {
		Worker worker = entityManager.find(Worker.class, workerId);
		Query query = entityManager.createQuery(
				"SELECT p from " + Incident.class.getName()
						+ " p WHERE p.workerId LIKE :thisWorker").setParameter(
				"thisWorker", worker);
		return query.getResultList();
	}

	public List<Incident> findAllIncidents() {
		Query query = entityManager.createQuery("SELECT p from "
				+ Incident.class.getName() + " p");
		return query.getResultList();
	}
	
	public List<Incident> findUnassignedIncidents() {
		Query query = entityManager.createQuery("SELECT p from "
				+ Incident.class.getName() + " p WHERE p.incidentState = '0'");
		return query.getResultList();
	}

	public List<Engineer> findAllEngineers() {
		Query query = entityManager.createQuery("SELECT p from "
				+ Engineer.class.getName() + " p");
		return query.getResultList();
	}

	public List<Worker> findAllWorkers() {
		Query query = entityManager.createQuery("SELECT p from "
				+ Worker.class.getName() + " p");
		return query.getResultList();
	}

}

/*
 * Integration tests for the HelpDeskEngineer bean run inside one embeddable EJB container started
 * once for the class. Before each test the container injects the bean, entity manager and user
 * transaction into the fresh test instance. The first run also persists two plain workers, two
 * engineers and three incidents into static fields that every later test reads. Tests that change
 * an incident's state create their own incident, so the shared ones keep their seeded values.
 */
package edu.garvenex.helpDesk.bussinesslogic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import edu.garvenex.helpDesk.entities.Engineer;
import edu.garvenex.helpDesk.entities.Incident;
import edu.garvenex.helpDesk.entities.Worker;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.embeddable.EJBContainer;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.transaction.UserTransaction;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class HelpDeskEngineerTest {

	/**
	 * Static so the container and seeded rows outlive the separate instance JUnit builds for each
	 * test.
	 */
	private static EJBContainer container;
	private static Worker worker1, worker2;
	private static Engineer engineer1, engineer2;
	private static int incident1, incident2, incident3;

	@EJB
	private HelpDeskEngineer helpDesk;
	@PersistenceContext(unitName = "JPADB")
	private EntityManager entityManager;
	@Resource
	private UserTransaction transaction;

	@BeforeClass
	public static void start() {
		container = EJBContainer.createEJBContainer();
	}

	@AfterClass
	public static void stop() {
		container.close();
	}

	@Before
	public void makeRows() throws Exception {
		// Binding this instance under "inject" asks the container to fill the annotated fields; it
		// runs on every test because each test has a new instance.
		container.getContext().bind("inject", this);
		// A non-null worker1 means the rows were already seeded; seeding again would add
		// duplicates and break the exact-set assertions below.
		if (worker1 != null) {
			return;
		}
		transaction.begin();
		worker1 = new Worker();
		worker2 = new Worker();
		engineer1 = engineer("ann", "secret");
		engineer2 = engineer("bob", "pass");
		for (Worker worker : Arrays.asList(worker1, worker2, engineer1, engineer2)) {
			entityManager.persist(worker);
		}
		// This commit must come first because incident() begins its own transaction.
		transaction.commit();
		// Incident1 and incident2 give worker1 two incidents with different engineers; incident3
		// has no engineer and state 0, the unassigned case.
		incident1 = incident(worker1, engineer1, 1);
		incident2 = incident(worker1, engineer2, 2);
		incident3 = incident(worker2, null, 0);
	}

	private static Engineer engineer(String login, String password) {
		Engineer engineer = new Engineer();
		engineer.setLogin(login);
		engineer.setPassword(password);
		return engineer;
	}

	/**
	 * Persists one incident in its own transaction and returns the id read after commit; a null
	 * engineer leaves it unassigned.
	 */
	private int incident(Worker worker, Engineer engineer, int state) throws Exception {
		transaction.begin();
		Incident incident = new Incident();
		incident.setWorkerId(worker);
		incident.setEngineerId(engineer);
		incident.setIncidentDescription("printer is out of paper");
		incident.setIncidentState(state);
		entityManager.persist(incident);
		transaction.commit();
		return incident.getIncidentId();
	}

	/**
	 * Comparing id sets ignores list order and which entity instances the bean returns.
	 */
	private static Set<Integer> ids(List<Incident> incidents) {
		return incidents.stream().map(Incident::getIncidentId).collect(Collectors.toSet());
	}

	private static Set<Integer> set(Integer... ids) {
		return new HashSet<>(Arrays.asList(ids));
	}

	@Test
	public void login() {
		assertEquals(engineer1.getWorkerId(), helpDesk.login("ann", "secret").getWorkerId());
		assertNull(helpDesk.login("ann", "pass"));
	}

	@Test
	public void findIncident() {
		Incident incident = helpDesk.findIncident(incident1);
		assertEquals(worker1.getWorkerId(), incident.getWorkerId().getWorkerId());
		assertEquals(engineer1.getWorkerId(), incident.getEngineerId().getWorkerId());
	}

	@Test
	public void assignIncident() throws Exception {
		// A fresh unassigned incident keeps incident3 in state 0; assigning should move this one
		// from 0 to 1.
		int id = incident(worker2, null, 0);
		helpDesk.assignIncident(id, engineer2.getWorkerId());
		Incident incident = helpDesk.findIncident(id);
		assertEquals(engineer2.getWorkerId(), incident.getEngineerId().getWorkerId());
		assertEquals(1, incident.getIncidentState());
	}

	@Test
	public void workIncident() throws Exception {
		int id = incident(worker2, engineer2, 1);
		helpDesk.workIncident(id);
		assertEquals(2, helpDesk.findIncident(id).getIncidentState());
	}

	@Test
	public void updateIncident() throws Exception {
		int id = incident(worker2, engineer2, 2);
		helpDesk.updateIncident(id, "paper refilled");
		assertEquals("paper refilled", helpDesk.findIncident(id).getIncidentSolution());
	}

	@Test
	public void closeIncident() throws Exception {
		// Closing from state 2 should record a close time and move to state 3.
		int id = incident(worker2, engineer2, 2);
		helpDesk.closeIncident(id);
		Incident incident = helpDesk.findIncident(id);
		assertNotNull(incident.getIncidentClose());
		assertEquals(3, incident.getIncidentState());
	}

	@Test
	public void reopenIncident() throws Exception {
		int id = incident(worker2, engineer2, 3);
		helpDesk.reopenIncident(id);
		assertEquals(4, helpDesk.findIncident(id).getIncidentState());
	}

	@Test
	public void findIncidentsEngineer() {
		// Exact equality holds in any test order, because tests that add incidents only use
		// worker2 and engineer2.
		assertEquals(set(incident1), ids(helpDesk.findIncidentsEngineer(engineer1.getWorkerId())));
	}

	@Test
	public void findIncidentsWorker() {
		assertEquals(set(incident1, incident2), ids(helpDesk.findIncidentsWorker(worker1.getWorkerId())));
	}

	@Test
	public void findAllIncidents() {
		// Only containment is checked, since other tests may already have added incidents.
		assertTrue(ids(helpDesk.findAllIncidents()).containsAll(set(incident1, incident2, incident3)));
	}

	@Test
	public void findUnassignedIncidents() {
		List<Incident> incidents = helpDesk.findUnassignedIncidents();
		assertTrue(ids(incidents).contains(incident3));
		// Every returned incident must still be in state 0.
		assertTrue(incidents.stream().allMatch(incident -> incident.getIncidentState() == 0));
	}

	@Test
	public void findAllEngineers() {
		assertEquals(set(engineer1.getWorkerId(), engineer2.getWorkerId()),
				helpDesk.findAllEngineers().stream().map(Worker::getWorkerId).collect(Collectors.toSet()));
	}

	@Test
	public void findAllWorkers() {
		assertEquals(set(worker1.getWorkerId(), worker2.getWorkerId(), engineer1.getWorkerId(), engineer2.getWorkerId()),
				helpDesk.findAllWorkers().stream().map(Worker::getWorkerId).collect(Collectors.toSet()));
	}

}

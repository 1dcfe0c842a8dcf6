/*
 * Declares the remote business interface through which help desk clients log engineers in, look up
 * engineers, workers and incidents, and move an incident through its numeric states.
 * HelpDeskEngineerBean implements it as a stateless bean, and @Remote lets callers in another JVM
 * receive serialized entity objects.
 */
package edu.garvenex.helpDesk.bussinesslogic;

import edu.garvenex.helpDesk.entities.Engineer;
import edu.garvenex.helpDesk.entities.Incident;
import edu.garvenex.helpDesk.entities.Worker;

import java.util.List;

import javax.ejb.Remote;

@Remote
public interface HelpDeskEngineer {

	Engineer login(String login, String password);

	void closeIncident(Integer incidentId);

	void updateIncident(Integer incidentId, String incidentSolution);

	Incident findIncident(Integer incidentId);

	List<Incident> findIncidentsEngineer(Integer engineerId);

	void workIncident(Integer incidentId); 

	void reopenIncident(Integer incidentId);

	void assignIncident(Integer incidentId, Integer engineerId); 

	List<Incident> findAllIncidents();
	
	List<Incident> findUnassignedIncidents();
	
	List<Engineer> findAllEngineers(); 

	List<Worker> findAllWorkers(); 

	List<Incident> findIncidentsWorker(Integer workerId);

}

/*
 * Folds every precursor at once through a SOAP web service and replaces the container's content
 * with the folded result. One FASTA text goes to the "request_orig" operation, which returns a job
 * id. "response_orig" is then polled once a second with that id while the shared Status code stays
 * strictly between 600 and 700. A successful reply is parsed back into the container and sets code
 * 600; a fault may load a code from its detail or set 700, and each caught error also sets 700.
 * After the loop ends or an error is caught, setFinished(true) marks the Status done.
 */
package de.melvodex.techfak.InSilicoDicer.Actions.FoldPrecursor;

import de.melvodex.techfak.InSilicoDicer.Actions.Status;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Operator;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.PrecursorContainer;

import java.io.StringBufferInputStream;
import java.rmi.RemoteException;
import java.text.ParseException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * RNA folding webservice to predict RNA structure of fasta sequences
 *
 */
public class RNAfoldWS implements IFoldingAction {

	/**
	 * The endpoint is read from the Operator's properties when the object is created, with a
	 * built-in default if the key is absent.
	 */
	private final String endpoint = Operator.getInstance().getProperties().getProperty("folding.RNAfold(WS).endpoint",
		"http://bibiwsserv.techfak.uni-bielefeld.de/RNAfold/axis/RNAfoldPort");

	private Logger log = Logger.getLogger(this.getClass());

	private Status status;

	public RNAfoldWS() {
		this(new Status());
	}

	
	
	public RNAfoldWS(Status status) {
		this.status = status;		
	}
	/**
	 * Folds all sequences of the given {@link PrecursorContainer} and replaces its content with the folded result
	 */
	public void foldPrecursor(PrecursorContainer precursors) {
		String sequences=precursors.toFasta(false);
		try {
			String soapenc = "http://schemas.xmlsoap.org/soap/encoding/";

			Service service = new Service();
			Call call = (Call) service.createCall();
			call.setTargetEndpointAddress(new java.net.URL(endpoint));
			call.setOperation("request_orig");
			// setting return datatype and parameter
			call.setReturnType(new QName(soapenc, "string"), String.class);
			call.addParameter("parameter", new QName(soapenc, "arrayType"),
					Object[].class, javax.xml.rpc.ParameterMode.IN);
			call.addParameter("sequence", new QName(soapenc, "string"),
					String.class, javax.xml.rpc.ParameterMode.IN);

			// The first parameter is sent as null; only the FASTA text carries data.
			String id = (String) call.invoke(new Object[] { null,
					sequences });
			log.info("get id : "+id);
			// Code 601 puts the status inside the polling range, so the loop below runs at least
			// once.
			status.setCode(601);
			status.setId(id);

			// get the response, test the status

			call = (Call) service.createCall();
			call.setTargetEndpointAddress(new java.net.URL(endpoint));
			call.setOperation("response_orig");
			call.setReturnType(new QName(soapenc, "string"), String.class);
			call.addParameter("id", new QName(soapenc, "string"), String.class,
					javax.xml.rpc.ParameterMode.IN);

			// The range bounds are exclusive: 600 (finished) and 700 or above (errors) end
			// polling.
			while (status.getCode() > 600 && status.getCode() < 700) {
				// The thread waits one second before each poll, including the first.
				try {Thread.sleep(1000);
					  //currentStatus in [600-699] -> status ist noch nicht
						// finished
						String result = (String) call.invoke(new Object[] { id });
						log.info(result);
						// The container is emptied first, so it holds only the precursors parsed
						// from the reply.
						precursors.clear();
						precursors.appendVienna(new StringBufferInputStream(result));
						status.setStatus(600, "finished");
						
				} catch (InterruptedException e1) { status.setStatus(699, "process can't sleep!");
					log.error(status);
				}
				catch (RemoteException e) {
					// The fault detail is read as a status element whose first child holds the
					// numeric code and whose last child holds the description.
					Element root = ((AxisFault) e).lookupFaultDetail(new QName(
							"http://hobit.sourceforge.net/xsds/hobitStatuscode.xsd",
							"hobitStatuscode"));
					
					// Without that detail the code becomes 700, which stops polling.
					if(root==null){
						status.setStatus(700, "ws remote error (no Hobitstatuscode): "+e.toString());
						log.error(status);
					} else {
						status.setDescription(root.getLastChild().getFirstChild()
								.getNodeValue());
						// The code from the service decides what happens next: for example 650
						// means another poll a second later, while 600 or 700 ends the loop.
						status.setCode(Integer.parseInt(root.getFirstChild()
								.getFirstChild().getNodeValue()));
						log.info(status);
					}
				}

			}
		} catch (javax.xml.rpc.ServiceException ste) {
			// Every error in setting up or running the calls sets code 700 with a message, so the
			// caller reads failures from the Status, not from exceptions.
			status.setStatus(700, "A Service exception occurred running \""
					+ this.getClass().getName() + "\"\n" + ste.getMessage());
			log.error(status);

		} catch (java.net.MalformedURLException mfue) {
			status.setStatus(700, "URL \"" + endpoint
					+ "\" not reachable!\n" + mfue.getMessage());
			log.error(status);

		} catch (java.rmi.RemoteException re) {
			status.setStatus(700, "A Remote exception occurred calling Service \""
					+ endpoint + "\"\n" + re.getMessage());
			log.error(status);

		} catch (java.io.IOException e) {
			status.setStatus(700, "A IOException occurred reading WebServiceInputStream!"
					+ e.getMessage());
			log.error(status);
		} catch (ParseException e) {
			status.setStatus(700, "A ParseException occurred parsing WebServiceInputStream!"
					+ e.getMessage());
			log.error(status);
		}
		
		// This is reached after normal completion and after every caught error, so callers can
		// wait on the finished flag.
		status.setFinished(true);
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

}

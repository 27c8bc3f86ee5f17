/*
 * Aligns precursor sequences through a remote ClustalW SOAP service in two phases. A
 * "request_orig" call submits the precursors as FASTA and returns a job id. A "response_orig" call
 * then polls with that id about once a second until the shared Status holds a code outside
 * 601..699. A successful reply is parsed from FASTA into one aligned string per sequence. Errors
 * are written to the Status rather than thrown, and align returns null when no reply was parsed.
 */
package de.melvodex.techfak.InSilicoDicer.Actions.AlignPrecursors;

import de.melvodex.techfak.InSilicoDicer.Actions.Status;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.Operator;
import de.melvodex.techfak.InSilicoDicer.OperatingPackage.PrecursorContainer;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.log4j.Logger;
import org.w3c.dom.Element;

public class ClustalWWS implements IMultipleAlignAction {

	/**
	 * The endpoint is read once per instance from the Operator properties, with a built-in address
	 * used when the key is absent.
	 */
	private final String endpoint = Operator.getInstance().getProperties().getProperty("ma.ClustalW(WS).endpoint", "http://bibiwsserv.techfak.uni-bielefeld.de/ClustalW/axis/ClustalWPort");

	private Logger log = Logger.getLogger(this.getClass());
	private Status status;

	public ClustalWWS() {
		this(new Status());
	}

	public ClustalWWS(Status status) {
		this.status = status;
	}

	/**
	 * Returns the aligned sequences in reply order, or null if setup, submission or every poll
	 * failed; the status is marked finished on every path that reaches the end.
	 */
	public Vector<String> align(PrecursorContainer pc) {
		Vector<String> v = null;
		String sequences = pc.toFasta(false);
		try {
			String id;
			String soapenc =
				"http://schemas.xmlsoap.org/soap/encoding/";
			Service service = new Service();
			Call call = (Call) service.createCall();
			call.setTargetEndpointAddress(
				new URL(endpoint));

			call.setOperation("request_orig");

			call.setReturnType(
				new QName(soapenc, "string"),
				String.class);

			call.addParameter(
				"parameter",
				new QName(soapenc, "arrayType"),
				Object[].class,
				ParameterMode.IN);

			call.addParameter(
				"sequence",
				new QName(soapenc, "string"),
				String.class,
				ParameterMode.IN);

			// The first argument fills the "parameter" array slot with null, so the service runs
			// with its own defaults.
			id = (String) call.invoke(new Object[] { null,sequences});

			log.info("get id : " + id);

			// Code 601 opens the polling loop below; any code from 600 or from 700 upward ends it.
			status.setCode(601);
			status.setId(id);

			// A fresh Call is built because the submission call is fixed to the request operation
			// and its two parameters.
			call = (Call) service.createCall();
			call.setTargetEndpointAddress(new URL(
				endpoint));

			call.setOperation("response_orig");

			call.setReturnType(
				new QName(soapenc, "string" ),
				String.class);

			call.addParameter(
				"id",
				new QName(soapenc, "string"),
				String.class,
				ParameterMode.IN);
			// poll the service until it reports a final status code
			while (status.getCode() > 600 && status.getCode() < 700){
				try{
					Thread.sleep(1000);
					String result = (String) call.invoke(new Object[] {id});
					log.info(result);
					v = readFASTA(result);
					status.setStatus(600, "finished");
				}catch (InterruptedException e){
					status.setStatus(
							699,
							"process can't sleep!");
					log.error(status);
				}
				catch (RemoteException e) {
					// A fault carrying a status-code detail reports that the job is not finished
					// yet; its code replaces the status code, so a code between 601 and 699 keeps
					// the loop polling.
					Element e0 = null;

					e0 = ((AxisFault) e).lookupFaultDetail(
							new QName("http://hobit.sourceforge.net/xsds/hobitStatuscode.xsd", "hobitStatuscode"));
					if (e0 != null) {
						status.setDescription(e0.getLastChild().getFirstChild().getNodeValue());
						// The detail element holds the numeric code in its first child and the
						// description in its last child.
						status.setCode(Integer.parseInt(e0.getFirstChild().getFirstChild().getNodeValue()));
						log.info(status);
					} else {
						status.setStatus(
								700,
								"ws remote error (no Hobitstatuscode): " + e.toString());
						log.error(status);
					}
				}
			}
		} catch (MalformedURLException e) {
			status.setStatus(
				700,
				"URL \""
					+ endpoint
					+ "\" not reachable!\n"
					+ e.getMessage());
			log.error(status);
		} catch (ServiceException e) {
			status.setStatus(
				700,
				"A Service exception occurred running \""
					+ this.getClass().getName()
					+ "\"\n"
					+ e.getMessage());
			log.error(status);
		} catch (RemoteException e) {
			status.setStatus(
				700,
				"A Remote exception occurred calling Service \""
					+ endpoint
					+ "\"\n"
					+ e.getMessage());
			log.error(status);
		} catch (ParseException e) {
			status.setStatus(
				700,
				"An parseException occurred parsing clistalW result.\n Maybe the result string contains no aligned sequences in FASTA format");
			log.error(status);
		}
		status.setFinished(true);
		return v;
	}

	/**
	 * Header lines start a new record and all other lines are joined without separators, so
	 * ">a\nAC-G\nT\n>b\nACGT" yields "AC-GT" and "ACGT".
	 */
	private Vector<String> readFASTA(String in) throws ParseException{
		Vector<String> v = new Vector();
		StringTokenizer st = new StringTokenizer(in, "\n");
		StringBuffer sb = new StringBuffer();
		String line;
		boolean first =true;
		while(st.hasMoreTokens()){

			line = st.nextToken();
			if(line.startsWith(">")){
				log.info("add aligned sequence with id " + line.substring(1).split(" ",2)[0]);
				if(first){
					first=false;
				} else{
					v.add(sb.toString());
					sb = new StringBuffer();
				}
			} else{
				sb.append(line);
			}
		}
		// Flushes the last record, which no following header closes.
		if(sb.length()>0){
			v.add(sb.toString());
		}


		return v;
	}

	public Status getStatus() {
		return status;
	}

	public void setStatus(Status status) {
		this.status = status;
	}

}

// Stand-in for the BiBiServ ClustalW and RNAfold SOAP web services (not reachable); see the class comment.
package isdstubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Stand-in for the BiBiServ ClustalW and RNAfold SOAP web services
 * (http://bibiwsserv.techfak.uni-bielefeld.de/ClustalW/axis/ClustalWPort and
 * .../RNAfold/axis/RNAfoldPort) that InSilicoDicer's ClustalWWS and RNAfoldWS
 * call; they cannot be reached from here. Listens on 127.0.0.1 under the paths
 * /ClustalW/... and /RNAfold/... and answers their rpc/encoded calls:
 * request_orig(parameter, sequence) starts a job and returns its id;
 * response_orig(id) answers with a hobit status-code fault while the job runs
 * (601) or failed (700), then with the result: the alignment in FASTA
 * (Debian's clustalw, rows in input order) or the foldings in Vienna format
 * (the RNAfold program, e.g. the stand-in stubs/RNAfold).
 * <p>
 * Start: java -cp stubs/target/classes isdstubs.BibiServ [port [clustalw [RNAfold]]]
 */
public class BibiServ {

	static final String HOBIT = "http://hobit.sourceforge.net/xsds/hobitStatuscode.xsd";

	private final HttpServer server;
	private final String clustalw;
	private final String rnafold;
	private final AtomicInteger ids = new AtomicInteger();
	private final Map<String, Job> jobs = new ConcurrentHashMap<String, Job>();

	/** a job: running until result or error is set */
	static class Job {
		volatile String result;
		volatile String error;
	}

	public BibiServ(int port, String clustalw, String rnafold) throws IOException {
		this.clustalw = clustalw;
		this.rnafold = rnafold;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/ClustalW", ex -> handle(ex, true));
		server.createContext("/RNAfold", ex -> handle(ex, false));
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange ex, boolean align) throws IOException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Element body = (Element) f.newDocumentBuilder().parse(ex.getRequestBody())
					.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0);
			Element op = firstElement(body);
			String name = op.getLocalName();
			if (name.equals("request_orig")) {
				String id = (align ? "clustalw" : "rnafold") + ids.incrementAndGet();
				Job job = new Job();
				jobs.put(id, job);
				String input = param(op, "sequence");
				new Thread(() -> run(job, input, align)).start();
				reply(ex, name, id);
			} else if (name.equals("response_orig")) {
				Job job = jobs.get(param(op, "id"));
				if (job == null) fault(ex, 700, "unknown id");
				else if (job.error != null) fault(ex, 700, job.error);
				else if (job.result == null) fault(ex, 601, "job is running");
				else reply(ex, name, job.result);
			} else {
				fault(ex, 700, "unknown operation " + name);
			}
		} catch (Exception e) {
			fault(ex, 700, e.toString());
		}
	}

	private static Element firstElement(Node n) {
		for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling())
			if (c instanceof Element) return (Element) c;
		return null;
	}

	private static String param(Element op, String name) {
		for (Node c = op.getFirstChild(); c != null; c = c.getNextSibling())
			if (c instanceof Element && name.equals(c.getLocalName())) return c.getTextContent();
		return "";
	}

	private void run(Job job, String input, boolean align) {
		try {
			// FASTA records, sequence letters only (as the services read them)
			StringBuilder fasta = new StringBuilder();
			for (String line : input.split("\r?\n")) {
				line = line.trim();
				if (line.startsWith(">")) fasta.append(fasta.length() > 0 ? "\n" : "").append(line).append("\n");
				else fasta.append(line.replaceAll("[^A-Za-z]", ""));
			}
			String in = fasta.append("\n").toString();
			if (align) job.result = clustalw(in);
			else job.result = rnafold(in);
		} catch (Exception e) {
			job.error = e.getMessage();
		}
	}

	private String clustalw(String fasta) throws Exception {
		File in = File.createTempFile("bibiserv", ".fa");
		File out = new File(in.getPath() + ".out");
		try {
			Files.write(in.toPath(), fasta.getBytes(StandardCharsets.UTF_8));
			String log = exec(new String[] { clustalw, "-INFILE=" + in, "-OUTFILE=" + out, "-OUTPUT=FASTA",
					"-OUTORDER=INPUT" }, null);
			if (!out.exists() || out.length() == 0) {
				String[] lines = log.trim().split("\n");
				throw new IOException("clustalw failed: " + lines[lines.length - 1].trim());
			}
			return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
		} finally {
			in.delete();
			out.delete();
			new File(in.getPath().replaceAll("\\.fa$", ".dnd")).delete();
		}
	}

	private String rnafold(String fasta) throws Exception {
		if (!fasta.contains(">")) throw new IOException("no sequence in FASTA format");
		return exec(new String[] { rnafold }, fasta + "@\n");
	}

	private static String exec(String[] command, String stdin) throws Exception {
		Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
		OutputStream o = p.getOutputStream();
		if (stdin != null) o.write(stdin.getBytes(StandardCharsets.UTF_8));
		o.close();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		p.getInputStream().transferTo(b);
		p.waitFor();
		return b.toString(StandardCharsets.UTF_8);
	}

	private static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static void reply(HttpExchange ex, String op, String value) throws IOException {
		send(ex, 200, "<soapenv:Body><ns1:" + op + "Response xmlns:ns1=\"urn:bibiserv\""
				+ " soapenv:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
				+ "<" + op + "Return xsi:type=\"xsd:string\">" + esc(value) + "</" + op + "Return>"
				+ "</ns1:" + op + "Response></soapenv:Body>");
	}

	private static void fault(HttpExchange ex, int code, String description) throws IOException {
		send(ex, 500, "<soapenv:Body><soapenv:Fault><faultcode>soapenv:Server</faultcode><faultstring>"
				+ esc(description) + "</faultstring><detail><hobitStatuscode xmlns=\"" + HOBIT + "\"><statuscode>"
				+ code + "</statuscode><description>" + esc(description)
				+ "</description></hobitStatuscode></detail></soapenv:Fault></soapenv:Body>");
	}

	private static void send(HttpExchange ex, int status, String body) throws IOException {
		byte[] b = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope"
				+ " xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\">" + body + "</soapenv:Envelope>")
				.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(status, b.length);
		ex.getResponseBody().write(b);
		ex.close();
	}

	public static void main(String[] args) throws IOException {
		BibiServ s = new BibiServ(args.length > 0 ? Integer.parseInt(args[0]) : 8099,
				args.length > 1 ? args[1] : "/usr/bin/clustalw", args.length > 2 ? args[2] : "stubs/RNAfold");
		System.out.println("BibiServ stand-in on http://127.0.0.1:" + s.getPort() + "/ClustalW/axis/ClustalWPort"
				+ " and /RNAfold/axis/RNAfoldPort");
	}
}

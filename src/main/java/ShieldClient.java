/*
 * Command-line entry point that connects to a Cassandra cluster through one contact node and hands
 * the session to the writer selected by the cluster-name argument. main checks that both arguments
 * are present, calls connect to build the Cluster and Session, dispatches on the name, and closes
 * both in a finally block. connect must run before getSession or close, because both read fields
 * that it sets.
 */
import com.datastax.driver.core.Cluster;
import com.datastax.driver.core.Host;
import com.datastax.driver.core.Metadata;
import com.datastax.driver.core.Session;

public class ShieldClient {
    private Cluster cluster;
    private Session session;

    public Session getSession() {
        return this.session;
    }

    public Session connect(String node) {
                // Only one contact point is supplied; the driver discovers the other hosts, which
                // the loop below lists.
                cluster = Cluster.builder()
                        .addContactPoint(node)
                        .build();
                Metadata metadata = cluster.getMetadata();
                System.out.printf("Connected to cluster: %s\n",
                        metadata.getClusterName());
                for ( Host host : metadata.getAllHosts() ) {
                        System.out.printf("Datatacenter: %s; Host: %s; Rack: %s\n",
                                host.getDatacenter(), host.getAddress(), host.getRack());
                }
                // No keyspace is bound, so the writers use keyspace-qualified table names.
                return session = cluster.connect();
    }

    public void close() {
        // Metadata is read before closing so the cluster name can still be printed afterwards.
        Metadata md = cluster.getMetadata();
        System.out.printf("\nClosing session\n");
        session.close();
        System.out.printf("\nClosing connection to cluster: %s\n", md.getClusterName());
        cluster.close();
    }
    
    public static void main(String args[]) {
        try {
        	// These reads exist only to raise ArrayIndexOutOfBoundsException when fewer than two
        	// arguments are given; the locals are not used later.
        	String node = args[0];
        	String clusterName = args[1];
        } catch (ArrayIndexOutOfBoundsException e) {
        	System.out.println("\nMissing arguments. Could not execute properly.\n\nUsage java -jar ShieldClient.jar <ip-of-node> <cluster-name>");
        	System.out.println("\tcluster-name: The name of the edge cluster. Options are: \nsan_diego\nsanta_clara\nalderaan\nyavin");
        	System.exit(1);
        }
        ShieldClient client = new ShieldClient();
        client.connect(args[0]);
        try {
        if (args[1].equals("san_diego")) {
        	SanDiego sd = new SanDiego(client.getSession());
        	sd.connectSD();
        } else if (args[1].equals("santa_clara")) {
        	SantaClara sc = new SantaClara(client.getSession());
        	sc.connectSC();
        } else if (args[1].equals("alderaan")) {
        	Alderaan alderaan = new Alderaan(client.getSession());
        	alderaan.connectAlderaan();
        } else if (args[1].equals("yavin")) {
        	Yavin yavin = new Yavin(client.getSession());
        	yavin.connectYavin();
        } else {
        	System.out.println("Invalid cluster specified");
        }
        } finally {
            // Runs even when a writer throws or the name matches no branch, so the session and
            // cluster are always released.
            client.close();
        }
    }
}

import com.datastax.driver.core.Session;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

/**
 * Writes simulated readings for a fixed set of Santa Clara stations into santa_clara.colonial_data,
 * using the session passed in; this class never closes it.
 */
public class SantaClara {
    
    Session thisSession;
    
    SantaClara(Session session) {
        thisSession = session;
    }
    
    public void connectSC () {
        // Each name is stored as the row id, so one pass writes one row per station. The list has
        // 15 entries.
        String[] sensors = {
                            "California's Great America",
                            "Central Park",
                            "Henry Schmidt Park",
                            "Intel Museum",
                            "Levi's Stadium",
                            "Mission College",
                            "Mission Santa Clara",
                            "Rivermark Plaza",
                            "Santa Clara Caltrain Station",
                            "Santa Clara Central Library",
                            "Santa Clara Convention Center",
                            "Santa Clara University",
                            "Triton Museum of Art",
                            "Ulistac Natural Area",
                            "Westfield Valley Fair",
                            };

        int count=0;
        
        try {
            // Each sequence runs 10 intervals over every station, which is 10 × 15 = 150 rows per
            // sequence and at least 1 second of sleep.
            for(int sequence = 1; sequence <= 100000000; sequence++) {
                for(int interval = 0; interval < 10; interval++) {
                    
                        for (int i = 0; i < sensors.length; i++) {
                                // The hour key drops minutes, so a read at 14:37 is stored under a
                                // key ending in "14:00", in the JVM default time zone.
                                Date dNow = new Date( );
                                // Velocity is 0 to 100 inclusive because nextInt excludes its
                                // upper bound. Pressure falls in [0, 1) and volume in [15, 20).
                                SimpleDateFormat ft = 
                                new SimpleDateFormat ("yyyy-MM-dd HH:00");
                                // Bound values need no quoting, so a name with an apostrophe goes in as it is
                                thisSession.execute("INSERT INTO santa_clara.colonial_data(date_hour,id,read_time, sequence, interval, flowthrough_velocity, pressure, temperature, volume) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", ft.format(dNow), sensors[i], dNow, sequence, interval, ThreadLocalRandom.current().nextInt(0, 101), ThreadLocalRandom.current().nextDouble(), MetricsGenerator.generateTemp(), ThreadLocalRandom.current().nextDouble(15, 20));
                                count++;
                                
                        }
                        // Pauses once per full pass over the stations, not once per row.
                        Thread.sleep(100);
                }
                // At sequence 1000 this reports 150,000 rows.
                if(sequence % 1000 == 0 && sequence > 0) {
                    System.out.println(count + " Records written for " + sensors.length + " stations in Santa Clara to table: santa_clara.colonial_data");
                }
            }
            
        } catch (InterruptedException e) {
        	// An interrupt ends all loops early, and the total below is still printed. An
        	// exception thrown by execute is not caught here and skips that total.
        	e.printStackTrace();
        }
        System.out.println(count + " Records written for " + sensors.length + " stations in Santa Clara to table: santa_clara.colonial_data");
    }
}

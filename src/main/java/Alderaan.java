/*
 * Streams simulated sensor readings for a fixed list of Alderaan stations into
 * alderaan.colonial_data, through a Cassandra session passed to the constructor. connectAlderaan
 * runs three nested loops: each sequence has ten intervals, and each interval writes one row per
 * station and then pauses 100 ms. Rows are sent one at a time as literal CQL statements, so each
 * insert completes before the next one starts. A running row count is printed every 1000 sequences
 * and again when the loops end or the thread is interrupted.
 */
import com.datastax.driver.core.Session;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

public class Alderaan {
    
    /**
     * Session owned by the caller; nothing here closes it.
     */
    Session thisSession;
    
    Alderaan(Session session) {
        thisSession = session;
    }
    
    public void connectAlderaan () {
        // Each name is written as the id column of its own row; with 41 names, one sequence writes
        // 10 × 41 = 410 rows.
        String[] sensors = {
                            "Aldera lake",
                            "Alderaan orbital mansion",
                            "Alderaan Select Academy for Young Ladies",
                            "B'jorring Pond",
                            "Byron College",
                            "Castle Lands",
                            "Cloudshape Falls",
                            "Cobaltia",
                            "Corioline Marlee Theatre",
                            "Crevasse City Collegium for Young Ladies",
                            "Descorp",
                            "Eeseen spaceport",
                            "Faenel Vineyard",
                            "Fornaak River",
                            "Galactic Polysapient Medical Center",
                            "Grand Theater",
                            "Grasslands Park",
                            "The Graveyard",
                            "Alderaan Hall of Justice",
                            "High Council building",
                            "Isatabith rain forest",
                            "Lair of the Eyeless",
                            "Lakes Region",
                            "Logarra District",
                            "Mountain palace",
                            "Museum of Antiquities",
                            "National Museum",
                            "Okonomo",
                            "Okonomo Retreat",
                            "Organa estate",
                            "Organa Ranch",
                            "Plaza of the Daders",
                            "Prudy's hospital",
                            "Rakghoul tunnels",
                            "Royal Library of Alderaan",
                            "South Islands",
                            "Thon",
                            "Triplehorn mountains",
                            "Alderaanian forest estate",
                            "The Uplands",
                            "Wuitho Trifalls",
                            };

        int count=0;
        
        try {
            for(int sequence = 1; sequence <= 100000000; sequence++) {
                for(int interval = 0; interval < 10; interval++) {
                    
                        for (int i = 0; i < sensors.length; i++) {
                                // The date and formatter are rebuilt for every row, so rows
                                // written after an hour boundary fall into the next date_hour
                                // bucket; the pattern drops the minutes, so a reading taken at
                                // 14:37 is stored under an hour ending in 14:00.
                                Date dNow = new Date( );
                                SimpleDateFormat ft = 
                                new SimpleDateFormat ("yyyy-MM-dd HH:00");
                                // CQL escapes a single quote inside a string literal by doubling it
                                thisSession.execute("INSERT INTO alderaan.colonial_data(date_hour,id,read_time, sequence, interval, flowthrough_velocity, pressure, temperature, volume) VALUES ('"+ft.format(dNow)+"','"+sensors[i].replace("'", "''")+"','"+System.currentTimeMillis()+"',"+sequence+","+interval+","+ThreadLocalRandom.current().nextInt(0, 101)+", "+ThreadLocalRandom.current().nextDouble()+","+MetricsGenerator.generateTemp()+","+ThreadLocalRandom.current().nextDouble(15, 20)+");");
                                // Incremented only after execute returns, so a failed insert is
                                // never counted; that row's values come from nextInt(0, 101) for 0
                                // to 100 inclusive, nextDouble() in [0, 1) and nextDouble(15, 20)
                                // in [15, 20).
                                count++;
                                
                        }
                        // The pause follows each full pass over the stations, so a sequence of ten
                        // passes takes at least one second plus insert time.
                        Thread.sleep(100);
                }
                // At sequence 1000 this reports 1000 × 410 = 410,000 rows.
                if(sequence % 1000 == 0 && sequence > 0) {
                    System.out.println(count + " Records written for " + sensors.length + " stations on Alderaan to table: alderaan.colonial_data");
                }
            }
            
        } catch (InterruptedException e) {
        	// An interrupt during the sleep ends every loop, and the total below is still printed;
        	// driver exceptions are not caught here, so they propagate to the caller and skip that
        	// final message.
        	e.printStackTrace();
        }
        System.out.println(count + " Records written for " + sensors.length + " stations on Alderaan to table: alderaan.colonial_data");
    }
}

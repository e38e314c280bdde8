/*
 * Streams simulated sensor readings for a fixed list of Yavin stations into yavin.colonial_data,
 * through a Cassandra session passed to the constructor. connectYavin runs three nested loops:
 * each sequence has ten intervals, and each interval writes one row per station and then pauses
 * 100 ms. Every row is a separate literal CQL insert that completes before the next one is sent. A
 * running row count is printed every 1000 sequences and once more when the loops finish or the
 * thread is interrupted.
 */
import com.datastax.driver.core.Session;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ThreadLocalRandom;

public class Yavin {
    
    /**
     * Session owned by the caller; it is never closed in this class.
     */
    Session thisSession;
    
    Yavin(Session session) {
        thisSession = session;
    }
    
    public void connectYavin () {
        // Each name becomes the id column of its own row; with 66 names, one sequence writes 10 ×
        // 66 = 660 rows.
        String[] sensors = {
                "Air Defense Network",
                "Ancient Fortress",
                "Borundi Peak",
                "Central Clinic",
                "Computer Support",
                "Dark Jedi Enclave",
                "Dark Jedi Hideout",
                "Death Star Salvage Site",
                "Emperor's sanctuary",
                "Ersham Ridge",
                "Temple of Exar Kun",
                "Falcon Base",
                "Geonosian Bio-Lab",
                "Grand Temple's throne room",
                "Great Temple of Massassi",
                "Imperial Detainment Facility",
                "Imperial Fortress",
                "Imperial Guard Academy",
                "Imperial outpost",
                "Miller's Outpost",
                "Isle of Kun",
                "Jedi Library",
                "Jedi Praxeum",
                "Koos",
                "Labor Outpost",
                "Light Jedi Enclave",
                "Lost City of the Jedi",
                "Luke Skywalker's private hideaway",
                "Massassi Arena",
                "Massassi Isle",
                "Massassi Site",
                "Massassi Valley",
                "Massassi Viaduct",
                "Mining Outpost",
                "Naga Sadow's tomb",
                "Nicolo Peak",
                "Outpost GRF-7493",
                "Palace of the Woolamander",
                "Raven Base",
                "Rebel Outpost",
                "Recon-tower",
                "Recon-tower 4",
                "Skygazer Hill",
                "Smuggler Camp",
                "South Jedi Lane",
                "Southern ruined temple",
                "Starloft",
                "Swamp of Fallen Stars",
                "Swivven",
                "Taurin Delta",
                "Temple Atun",
                "Temple of Fire",
                "Temple of Sacrifice",
                "Temple of the Blueleaf Cluster",
                "Massassi monument",
                "Unnh River",
                "Val'Arnos Jungle",
                "Vornez",
                "Wayward Jungle",
                "Weather and Climate Command Center",
                "Wetyin",
                "Yavin 4 colony",
                "Yavin 4 prison bunker",
                "Yavin 4 slave dormitory",
                "Yavin training grounds",
                "Yunteh Mountains"};

        int count=0;

        try {
            for(int sequence = 1; sequence <= 100000000; sequence++) {
                for(int interval = 0; interval < 10; interval++) {
                    
                        for (int i = 0; i < sensors.length; i++) {
                            // A fresh date and formatter are made for every row, so rows written
                            // after an hour boundary land in the next date_hour bucket; the
                            // pattern keeps only the hour, so a reading taken at 09:52 is stored
                            // under an hour ending in 09:00.
                            Date dNow = new Date( );
                            SimpleDateFormat ft =
                            new SimpleDateFormat ("yyyy-MM-dd HH:00");
                            // CQL escapes a single quote inside a string literal by doubling it
                            thisSession.execute("INSERT INTO yavin.colonial_data(date_hour,id,read_time, sequence, interval, flowthrough_velocity, pressure, temperature, volume) VALUES ('"+ft.format(dNow)+"','"+sensors[i].replace("'", "''")+"','"+System.currentTimeMillis()+"',"+sequence+","+interval+","+ThreadLocalRandom.current().nextInt(0, 101)+", "+ThreadLocalRandom.current().nextDouble()+","+MetricsGenerator.generateTemp()+","+ThreadLocalRandom.current().nextDouble(15, 20)+");");
                            // Incremented only after execute returns, so a failed insert is never
                            // counted; that row used nextInt(0, 101) for flowthrough_velocity (0
                            // to 100 inclusive), nextDouble() for pressure in [0, 1) and
                            // nextDouble(15, 20) for volume in [15, 20).
                            count++;
                            
                        }
                        // The pause follows each full pass over all stations, so one sequence of
                        // ten passes takes at least one second plus insert time.
                        Thread.sleep(100);
                }
                // At sequence 1000 this prints 1000 × 660 = 660,000 rows.
                if(sequence % 1000 == 0 && sequence > 0) {
                    System.out.println(count + " Records written for " + sensors.length + " stations on Yavin to table: yavin.colonial_data");
                }
            }
            
        } catch (InterruptedException e) {
            // An interrupt during the sleep stops every loop, and the total below is still
            // printed; driver exceptions are not caught here and bypass that message.
            e.printStackTrace();
        }
        System.out.println(count + " Records written for " + sensors.length + " stations on Yavin to table: yavin.colonial_data");
    }
}

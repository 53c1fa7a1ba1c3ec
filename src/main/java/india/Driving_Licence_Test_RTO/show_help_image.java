/*
 * Shows the help layout until its button is tapped, then finishes.
 */
package india.Driving_Licence_Test_RTO;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class show_help_image extends Activity {
	Button goItButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_help_image);
		
		goItButton = (Button) findViewById(R.id.goItButton);
		goItButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {

				// finish() closes this activity, so whichever screen opened it is shown again.
				finish();
				
			}

	});
	}
}

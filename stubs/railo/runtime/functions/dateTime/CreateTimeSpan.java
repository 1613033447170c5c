package railo.runtime.functions.dateTime;

import railo.runtime.PageContext;

/** Stand-in for the CFML engine's CreateTimeSpan: the span in days. */
public final class CreateTimeSpan {
	public static double call(PageContext pc, double days, double hours, double minutes, double seconds) {
		return days+hours/24+minutes/1440+seconds/86400;
	}
}

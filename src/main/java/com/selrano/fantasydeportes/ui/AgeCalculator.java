package com.selrano.fantasydeportes.ui;

import java.util.Calendar;

public class AgeCalculator
{
    /**
     * Calculates a person's age from their birthdate Calender.
     * We can't just use their year of birth
     * because it'll be wrong if their birthday hasn't occurred yet this year.
     *
     *
     * @param dob the date of birth calendar
     * @return the person's age
     */
    public static int getAge(Calendar dob)
    {
        Calendar today = Calendar.getInstance();
        int curYear = today.get(Calendar.YEAR);
        int dobYear = dob.get(Calendar.YEAR);
        // Difference in calendar years, reduced by one below when the birthday is judged not yet
        // reached. Example: born in June, today in March, 24 years later gives 24 - 1 = 23.
        int age = curYear - dobYear;

        // A birthdate later than the current instant returns -1 instead of an age.
        if (dob.after(today))
        {
            // User's birthdate is after today, this case should never happen
            age = -1;
        }
        else if (dob.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) > 3 ||
                dob.get(Calendar.MONTH) > today.get(Calendar.MONTH))
        {
            // User's birthay has not occurred yet this year
            age--;
        }
        else if (dob.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                dob.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH))
        {
            // User's birthday is this month but has not occured yet
            age--;
        }

        return age;
    }
}

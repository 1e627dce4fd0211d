package com.mibetec.antivirus.cleaner.virus.security.lockapp.view;

import com.mibetec.antivirus.cleaner.virus.security.R;

/**
 * The secret questions offered for a forgotten pattern. SharedVariables stores the chosen
 * question's index into this array.
 */
public class SecretConfig {

    public static final int[] SECRETQUESTIONIDS = {
            R.string.lock_question_pet,
            R.string.lock_question_city,
            R.string.lock_question_teacher
    };
}

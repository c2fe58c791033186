package com.elrivel.core;

import com.common.manager.user.UserInfoStore;

import app.analytics.Channels;

// What the step pages read from the app: today's steps from the step counter channel, the user and the step goal.
public final class EngineHost {
    public static final StepCounter stepCounter = new StepCounter();
    public static final User user = new User();
    public static final StepTarget stepTarget = new StepTarget();

    public static StepCounter getStepCounter() {
        return stepCounter;
    }

    public static User getUser() {
        return user;
    }

    public static StepTarget getStepTarget() {
        return stepTarget;
    }

    public static final class StepCounter {
        public int getSteps() {
            return Channels.getStepCounterChannel().getStepCount();
        }
    }

    // The user as the home knows them: signed in once their info has come from the server. The app
    // sells no membership, so there is neither a member nor a trial.
    public static final class User {
        public boolean isLogin() {
            return UserInfoStore.INSTANCE.get() != null;
        }

        public boolean isVip() {
            return false;
        }

        public boolean isTrial() {
            return false;
        }
    }

    // The daily step goal; TargetEvent carries a new one.
    public static final class StepTarget {
        public int targetSteps = 5000;

        public int getTargetSteps() {
            return targetSteps;
        }
    }
}
